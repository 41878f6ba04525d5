/*
 * Sticker group model whose eight annotated fields map to snake_case JSON keys through
 * BaseStickerGroup$$JsonObjectMapper, with YesNoConverter turning is_lock into a boolean.
 * shareRequests has no JsonField, so the mapper neither reads nor writes it; it is filled only by
 * direct assignment or the setter.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.util.Map;

@JsonObject
public class BaseStickerGroup {
    @JsonField(name = "id")
    public String id;

    @JsonField(name = "intro_cn")
    public String introCn;

    @JsonField(name = "intro_en")
    public String introEn;

    /**
     * Stays false when the key is absent, because the field is a primitive.
     */
    @JsonField(name = "is_lock", typeConverter = YesNoConverter.class)
    public boolean isLock;

    @JsonField(name = "name_cn")
    public String nameCn;

    @JsonField(name = "name_en")
    public String nameEn;

    @JsonField(name = "normal_pic")
    public String normalPic;

    @JsonField(name = "small_pic")
    public String smallPic;

    /**
     * 此贴纸组分享内容的请求，不作JSON解析。
     */
    public Map<ShareChannelType, ShareRequest> shareRequests;

    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
        this.shareRequests = shareRequests;
    }
}
