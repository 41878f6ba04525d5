/*
 * Response model for sharing a SKU. It holds share content for each channel, owned and wanted
 * counts, QR tips, goods info and the holder's price details. After a JSON parse the goods POJO is
 * turned into a SkuDetail. getShareRequests builds a channel-keyed map of ShareRequests from the
 * four content POJOs on first use and caches it. setShareRequests replaces that map.
 */
package com.quaronia.main.data.enumerable;

import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.shop.enumerable.PriceChangeType;
import com.quaronia.main.shop.enumerable.PriceChangeTypeConverter;
import com.quaronia.main.shop.enumerable.SkuDetail;

import java.util.EnumMap;
import java.util.Map;

@JsonObject
public class SkuShareInfo extends BaseRespData implements ShareBase {
    /**
     * 分享内容
     */
    @JsonField(name = "default")
    public ShareRequest.Pojo normal;


    @JsonField(name = "owned_info")
    public OwnShareInfo ownShareInfo;

    @JsonField(name = "owned_cnt")
    public int ownedCnt;

    @JsonField(name = "owned_scan_tips")
    public String qrOwnTip;

    @JsonField(name = "wanted_scan_tips")
    public String qrWantTip;

    @JsonField(name = "goods_info")
    public SkuDetail.Pojo skuDetailPojo;

    @JsonField(name = "wanted_cnt")
    public int wantedCnt;

    /**
     * Not a JSON field; only onJsonParseComplete fills it, and it stays null when goods_info is
     * absent or null.
     */
    public SkuDetail skuDetail;

    /**
     * 分享内容
     */
    @JsonField(name = "wechat")
    public ShareRequest.Pojo wechat;

    /**
     * 分享内容
     */
    @JsonField(name = "wechat_moment")
    public ShareRequest.Pojo wechat_moment;

    /**
     * 分享内容
     */
    @JsonField(name = "weibo")
    public ShareRequest.Pojo weibo;

    public enum IntentionType {
        Owned, Wanted, NONE;
    }


    /**
     * Cache for getShareRequests; null means it has not been built yet or was reset.
     */
    private Map<ShareChannelType, ShareRequest> shareRequestMap;

    /**
     * 根据分享数据生成分享请求，失败时返回 null
     */
    public static ShareRequest genShareRequest(ShareRequest.Pojo pojo) {
        // Stays null if any step below throws.
        ShareRequest shareRequest = null;
        // A null pojo throws at pojo.text and is caught, so the result is null. Null string fields
        // become "", except qrUrl, which gets a fixed default, and an empty image becomes
        // Uri.parse("").
        try {
            shareRequest = ShareRequest.builder()
                    .title(pojo.text)
                    .subtitle(pojo.description)
                    .url(pojo.url)
                    .image(Uri.parse(TextUtils.isEmpty(pojo.image) ? "" : pojo.image))
                    .extra(pojo.extra == null ? "" : pojo.extra)
                    .qrDesc(pojo.qrDesc == null ? "" : pojo.qrDesc)
                    .qrTitle(pojo.qrTitle == null ? "" : pojo.qrTitle)
                    .qrUrl(pojo.qrUrl == null ? "http://www.shop.example/" : pojo.qrUrl)
                    .qrCode(pojo.qrCode == null ? "" : pojo.qrCode)
                    .num(pojo.num)
                    .userAvatar(pojo.userAvatar == null ? "" : pojo.userAvatar)
                    .userName(pojo.userName == null ? "" : pojo.userName)
                    .miniprogPath(pojo.miniprogPath == null ? "" : pojo.miniprogPath)
                    .type(pojo.type)
                    .get();
        } catch (Exception e) {
            // The exception is printed and swallowed, so callers must expect a null request.
            shareRequest = null;
            e.printStackTrace();
        }

        return shareRequest;
    }

    @Override
    public SharePlatforms.Platform getSharePlatform() {
        // Returns null, as no single platform is tied to this data.
        return null;
    }

    @Override
    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        // Built only on first call; later changes to weibo, wechat and the others are not seen
        // unless setShareRequests(null) clears the cache. EnumMap accepts null values, so a
        // channel whose POJO failed maps to null.
        if (shareRequestMap == null) {
            shareRequestMap = new EnumMap<>(ShareChannelType.class);
            shareRequestMap.put(ShareChannelType.WEIBO, genShareRequest(weibo));
            shareRequestMap.put(ShareChannelType.WECHAT_MOMENT, genShareRequest(wechat_moment));
            shareRequestMap.put(ShareChannelType.WECHAT_CONTACTS, genShareRequest(wechat));
            // The JSON "default" content, held in normal, serves the DOWNLOAD channel.
            shareRequestMap.put(ShareChannelType.DOWNLOAD, genShareRequest(normal));
        }
        return shareRequestMap;
    }

    @Override
    public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
        // Replaces the cached map as is; passing null makes the next getShareRequests rebuild it
        // from the POJOs.
        shareRequestMap = shareRequests;
    }

    /**
     * The holder's price summary for the SKU; all fields are display strings except type.
     */
    @JsonObject
    public static class OwnShareInfo {

        @JsonField(name = "market_price")
        public String marketPrice;
        @JsonField(name = "market_price_desc")
        public String marketPriceDesc;
        @JsonField(name = "market_price_icon")
        public String marketPriceIcon;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "price_desc")
        public String priceDesc;
        @JsonField(name = "price_icon")
        public String priceIcon;
        @JsonField(name = "profit_loss")
        public String profitLoss;
        @JsonField(name = "title")
        public String title;
        /**
         * The enum type needs a converter to map to and from its JSON value; both mappers use the
         * same converter class.
         */
        @JsonField(name = "type", typeConverter = PriceChangeTypeConverter.class)
        public PriceChangeType type;
        @JsonField(name = "type_icon")
        public String typeIcon;
    }

    /**
     * The mapper calls this after all keys are parsed, so skuDetailPojo is already set when it is
     * present in the JSON.
     */
    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // With no goods_info, skuDetail stays null instead of being built from a null POJO.
        if (skuDetailPojo != null) {
            skuDetail = SkuDetail.fromPojo(skuDetailPojo);
        }
    }
}
