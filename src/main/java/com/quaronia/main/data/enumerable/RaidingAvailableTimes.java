/*
 * Response data holding one num_text string next to the shared BaseRespData fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

/**
 * 抽奖的可用抽奖次数
 */
@JsonObject
public class RaidingAvailableTimes extends BaseRespData {

    @JsonField(name = "num_text")
    public String numText;

}
