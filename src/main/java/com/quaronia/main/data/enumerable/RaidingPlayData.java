/*
 * Holds the success_img and success_text strings next to the BaseRespData fields; either one is
 * left out of the written JSON when it is null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

/**
 * 参与抽奖活动的返回结果
 */
@JsonObject
public class RaidingPlayData extends BaseRespData {

    @JsonField(name = "success_img")
    public String successImg;

    @JsonField(name = "success_text")
    public String successText;

}
