/*
 * Holds one string read from the JSON key "bar_code", beside the fields BaseRespData carries.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

/**
 * @Package com.quaronia.main.data.enumerable
 * @Description: &#x63a5;&#x6536;&#x9274;&#x5b9a;&#x6761;&#x7801;&#x7801;&#x6570;&#x636e;
 */
@JsonObject
public class OrderReceiveAppraisalBarCodeData extends BaseRespData {

    /**
     * Stays null when the key is missing or its value is JSON null.
     */
    @JsonField(name = "bar_code")
    public String barCode;
}
