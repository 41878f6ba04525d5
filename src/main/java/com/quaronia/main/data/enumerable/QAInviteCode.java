/*
 * JSON model carrying a single integer read from resurrection_card, which defaults to 0 when the
 * field is absent.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class QAInviteCode {

    @JsonField(name = "resurrection_card")
    public int resurrectionCard;

}
