/*
 * Holds one integer read from the JSON key "peding_nums", beside the fields BaseRespData carries.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class OrderOutPendingCountData extends BaseRespData {

    @JsonField(name = "peding_nums")
    public int num;
}
