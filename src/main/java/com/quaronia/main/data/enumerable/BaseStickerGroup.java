/*
 * Holds one sticker group as received in JSON: an id, Chinese and English names and intros, two
 * picture URLs and a lock flag. The generated JSON mapper fills these fields and writes them back.
 * shareMap is kept alongside them but is never part of the JSON.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.ShareRequest;

import java.util.Map;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

/**
 * 贴纸基础分组数据
 */
@JsonObject
public class BaseStickerGroup {

    @JsonField(name = "id")
    public String stickerId;

    @JsonField(name = "name_cn")
    public String nameCn;

    @JsonField(name = "name_en")
    public String nameEn;

    @JsonField(name = "small_pic")
    public String smallPic;

    @JsonField(name = "normal_pic")
    public String normalPic;

    @JsonField(name = "intro_cn")
    public String introCn;

    @JsonField(name = "intro_en")
    public String introEn;

    /**
     * The JSON value goes through YesNoConverter rather than a plain JSON boolean.
     */
    @JsonField(name = "is_lock", typeConverter = YesNoConverter.class)
    public boolean locked;

    public Map<ShareChannelType, ShareRequest> shareMap;

}
