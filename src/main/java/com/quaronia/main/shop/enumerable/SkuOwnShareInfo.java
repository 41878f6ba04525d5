/*
 * Holds share data for an SKU: owned and wanted counts with their texts, scan tips, a ShareData
 * block of owned and ranked items, and one ShareRequest.Pojo per share channel. After parsing,
 * buildShareRequests turns those per-channel pojos into a ShareChannelType map that the ShareBase
 * methods expose. getShareChannelTypes lists the same six channels in a fixed order. The count
 * helpers read list sizes from shareData and return zero when anything is missing.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * sku拥有者分享信息
 *
 */
@JsonObject
public class SkuOwnShareInfo implements ShareBase {

    // 想购买单位文案
    @JsonField(name = "wanted_cnt_tip")
    public String wantedCountTip;
    // 已拥有单位文案
    @JsonField(name = "owned_cnt_tip")
    public String ownedCountTip;
    // 默认分享数据
    @JsonField(name = "default")
    public ShareRequest.Pojo defaultShare;
    // 微信分享数据
    @JsonField(name = "wechat")
    public ShareRequest.Pojo wechatShare;
    // 朋友圈分享数据
    @JsonField(name = "wechat_moment")
    public ShareRequest.Pojo wechatMomentShare;
    // QQ分享数据
    @JsonField(name = "qq")
    public ShareRequest.Pojo qqShare;
    // QQ空间分享数据
    @JsonField(name = "qzone")
    public ShareRequest.Pojo qzoneShare;
    // 微博分享数据
    @JsonField(name = "weibo")
    public ShareRequest.Pojo weiboShare;
    // 已拥有数目
    @JsonField(name = "owned_cnt")
    public int ownedCount;
    // 想要购买数目
    @JsonField(name = "wanted_cnt")
    public int wantedCount;
    // 分享数据
    @JsonField(name = "share_data")
    public ShareData shareData;
    @JsonField(name = "owned_scan_tips")
    public String ownedScanTips;
    @JsonField(name = "wanted_scan_tips")
    public String wantedScanTips;

    @JsonField(name = "show_count")
    public int showCount;

    /**
     * Set only by buildShareRequests or setShareRequests; until one of them runs, getShareRequests
     * returns null.
     */
    private Map<ShareChannelType, ShareRequest> shareRequests;

    /**
     * Builds a new array on each call, listing the six channels in the same order that
     * buildShareRequests fills its map, with DOWNLOAD last.
     */
    public ShareChannelType[] getShareChannelTypes() {
        List<ShareChannelType> types = new ArrayList<>();
        types.add(ShareChannelType.WECHAT_MOMENT);
        types.add(ShareChannelType.WECHAT_CONTACTS);
        types.add(ShareChannelType.QQ);
        types.add(ShareChannelType.QZONE);
        types.add(ShareChannelType.WEIBO);
        types.add(ShareChannelType.DOWNLOAD);
        ShareChannelType[] arr = new ShareChannelType[types.size()];
        return types.toArray(arr);
    }

    /**
     * Runs once parsing ends, so every share field is already set. The "default" share maps to
     * DOWNLOAD and "wechat" maps to WECHAT_CONTACTS. Each call replaces the whole map, discarding
     * anything stored earlier through setShareRequests.
     */
    @OnJsonParseComplete
    public void buildShareRequests() {
        this.shareRequests = new EnumMap<>(ShareChannelType.class);
        this.shareRequests.put(ShareChannelType.WECHAT_MOMENT, ShareRequest.valueOf(this.wechatMomentShare));
        this.shareRequests.put(ShareChannelType.WECHAT_CONTACTS, ShareRequest.valueOf(this.wechatShare));
        this.shareRequests.put(ShareChannelType.QQ, ShareRequest.valueOf(this.qqShare));
        this.shareRequests.put(ShareChannelType.QZONE, ShareRequest.valueOf(this.qzoneShare));
        this.shareRequests.put(ShareChannelType.WEIBO, ShareRequest.valueOf(this.weiboShare));
        this.shareRequests.put(ShareChannelType.DOWNLOAD, ShareRequest.valueOf(this.defaultShare));
    }

    // 获取拥有单位个数
    public int getOwnedItemCount() {
        // Returns 0 when shareData or its list is null, for example when share_data was absent or
        // its "list" value was not an array.
        int ownedItemCount = 0;
        if (this.shareData != null && this.shareData.list != null) {
            ownedItemCount = this.shareData.list.size();
        }
        return ownedItemCount;
    }

    // 获取rank个数
    public int getRankItemCount() {
        int rankItemCount = 0;
        // Follows the same rule as getOwnedItemCount, but counts rankList.
        if (this.shareData != null && this.shareData.rankList != null) {
            rankItemCount = this.shareData.rankList.size();
        }
        return rankItemCount;
    }

    @JsonObject
    public static class ShareData {
        // 列表左边title
        @JsonField(name = "left_title")
        public String leftTitle;
        // 列表右边title
        @JsonField(name = "right_title")
        public String rightTitle;
        // 拥有单位列表
        @JsonField(name = "list")
        public List<UserOwnData.OwnItem> list;
        // 排名列表
        @JsonField(name = "rank_list")
        public List<UserOwnData.RankItem> rankList;
    }

    @Override
    public SharePlatforms.Platform getSharePlatform() {
        return null;
    }

    @Override
    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    @Override
    public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
        // Stores the given map as is; a later buildShareRequests call replaces it.
        this.shareRequests = shareRequests;
    }

}
