/*
 * Response model that adds three JSON-bound fields to BaseRespData; the annotations give each
 * field's key and, for no_card, the converter the mapper applies.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.util.HashMap;

/**
 * 验证卡片返回信息
 */
@JsonObject
public class ConfirmCard extends BaseRespData {

    @JsonField(name = "tips")
    public String tips;

    @JsonField(name = "list")
    public HashMap<String, String> list;

    @JsonField(name = "no_card", typeConverter = YesNoConverter.class)
    public boolean noCard;

}
