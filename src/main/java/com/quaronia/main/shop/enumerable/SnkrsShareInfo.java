/*
 * Holds shareable content: a title and an optional payload for each of six platforms, each read
 * from JSON under a snake_case key. After parsing, initShareRequests turns each payload that is
 * present into a ShareRequest keyed by channel type and records the channels. getShareRequests
 * exposes that map through ShareBase. Both derived collections stay null until initShareRequests
 * runs.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.data.enumerable.SkuShareInfo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@JsonObject
public class SnkrsShareInfo implements ShareBase {
    @JsonField(name = "title")
    public String title;

    @JsonField(name = "wechat_contact")
    public ShareRequest.Pojo wechatContact;

    @JsonField(name = "wechat_moment")
    public ShareRequest.Pojo wechatMoment;

    @JsonField(name = "weibo")
    public ShareRequest.Pojo weibo;

    @JsonField(name = "qq")
    public ShareRequest.Pojo qq;

    @JsonField(name = "qzone")
    public ShareRequest.Pojo qzone;

    @JsonField(name = "instagram")
    public ShareRequest.Pojo instagram;

    /**
     * Not read from JSON. It lists channels that have a payload, in the fixed order used by
     * initShareRequests, whatever the key order in the JSON.
     */
    public List<ShareChannelType> channelTypes;

    /**
     * Not read from JSON. An EnumMap iterates in ShareChannelType declaration order, not in
     * insertion order.
     */
    public Map<ShareChannelType, ShareRequest> shareRequests;

    @OnJsonParseComplete
    protected void initShareRequests() {
        channelTypes = new ArrayList<>();
        shareRequests = new EnumMap<>(ShareChannelType.class);
        if (wechatContact != null) {
            channelTypes.add(ShareChannelType.WECHAT_CONTACTS);
            // Each payload is converted by SkuShareInfo.genShareRequest, and the result is stored
            // under the same channel type that was just added to the list.
            shareRequests.put(ShareChannelType.WECHAT_CONTACTS, SkuShareInfo.genShareRequest(wechatContact));
        }
        if (wechatMoment != null) {
            channelTypes.add(ShareChannelType.WECHAT_MOMENT);
            shareRequests.put(ShareChannelType.WECHAT_MOMENT, SkuShareInfo.genShareRequest(wechatMoment));
        }
        if (weibo != null) {
            channelTypes.add(ShareChannelType.WEIBO);
            shareRequests.put(ShareChannelType.WEIBO, SkuShareInfo.genShareRequest(weibo));
        }
        if (qq != null) {
            channelTypes.add(ShareChannelType.QQ);
            shareRequests.put(ShareChannelType.QQ, SkuShareInfo.genShareRequest(qq));
        }
        if (qzone != null) {
            channelTypes.add(ShareChannelType.QZONE);
            shareRequests.put(ShareChannelType.QZONE, SkuShareInfo.genShareRequest(qzone));
        }
        if (instagram != null) {
            channelTypes.add(ShareChannelType.INSTAGRAM);
            shareRequests.put(ShareChannelType.INSTAGRAM, SkuShareInfo.genShareRequest(instagram));
        }
    }

    @Override
    public SharePlatforms.Platform getSharePlatform() {
        // No platform is reported for this content, so callers get null.
        return null;
    }

    @Override
    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    @Override
    public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
        this.shareRequests = shareRequests;
    }
}
