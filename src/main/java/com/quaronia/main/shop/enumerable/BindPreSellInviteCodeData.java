/*
 * Response data adding a link and a message to BaseRespData.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class BindPreSellInviteCodeData extends BaseRespData {


    /**
     * Accepts either "link" or "jump_link" when reading.
     */
    @JsonField(name = {"link", "jump_link"})
    public String link;

    @JsonField(name = "msg")
    public String msg;

}
