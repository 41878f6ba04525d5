/*
 * Holds the share data for a Q&A screen and turns it into per-channel ShareRequest objects. Parsed
 * JSON fills the public fields. getShareRequests then reads shareInfo and, for each channel, takes
 * the entry named by a fixed key and, inside it, the Pojo for the current language, caching the
 * result. shareDisplayOf reads shareTypes to tell whether a page kind is shared as a card or a
 * link. ShareDisplayConverter maps those modes to and from the strings "card" and "link".
 */
package com.quaronia.main.data.enumerable;

import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;

import java.util.EnumMap;
import java.util.Map;

import unnamed.ErrorLogger;
import unnamed.Sharable;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.KeyboardUtils;

@JsonObject
public class QAShareInfo implements Sharable {
    /**
     * Returned by getShareChannels. It lists, in a fixed order, five of the ten channels that
     * getShareRequests builds requests for.
     */
    private static final ShareChannelType[] defaultShareChannels = new ShareChannelType[]{
        ShareChannelType.WECHAT_CONTACTS,
        ShareChannelType.WECHAT_MOMENT,
        ShareChannelType.WEIBO,
        ShareChannelType.QQ,
        ShareChannelType.QZONE
    };

    @JsonField(name = "award")
    public String award;

    @JsonField(name = "rank")
    public String rank;

    @JsonField(name = "remain_income")
    public String remainIncome;

    @JsonField(name = "qa_share_msg")
    public String shareMsg;

    @JsonField(name = "qa_share_types")
    public ShareTypes shareTypes;

    /**
     * The outer key is the channel name that buildShareRequest looks up; the inner key is the
     * language code "cn" or "en".
     */
    @JsonField(name = "qa_share_info")
    public Map<String, Map<String, ShareRequest.Pojo>> shareInfo;

    /**
     * Built lazily on the first getShareRequests call and reused after that. It has no JsonField
     * annotation, so it is never read from or written to JSON.
     */
    private Map<ShareChannelType, ShareRequest> shareRequests;

    public QAShareInfo() {
    }

    public static enum PageKind {
        NORMAL, INCOME, AWARD
    }

    public static enum ShareDisplay {
        CARD, LINK
    }

    @JsonObject
    public static class ShareTypes {

        @JsonField(name = "normal_page", typeConverter = ShareDisplayConverter.class)
        public ShareDisplay normalPage;

        @JsonField(name = "income_page", typeConverter = ShareDisplayConverter.class)
        public ShareDisplay incomePage;

        @JsonField(name = "award_page", typeConverter = ShareDisplayConverter.class)
        public ShareDisplay awardPage;
    }

    /**
     * shareTypes must be non-null, since each branch reads one of its fields. A mode absent from
     * the JSON comes back as null.
     */
    public ShareDisplay shareDisplayOf(PageKind page) {
        switch (page) {
            case NORMAL: {
                return this.shareTypes.normalPage;
            }
            case INCOME: {
                return this.shareTypes.incomePage;
            }
            case AWARD: {
                return this.shareTypes.awardPage;
            }
            default: {
                return this.shareTypes.normalPage;
            }
        }
    }

    @Override
    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        // The requests are built only once, so changes to shareInfo after the first call are not
        // reflected. An entry is null wherever buildShareRequest could not build a request.
        if (shareRequests == null) {
            shareRequests = new EnumMap<>(ShareChannelType.class);

            shareRequests.put(ShareChannelType.WEIBO, buildShareRequest(ShareChannelType.WEIBO, "weibo", this.shareInfo));
            shareRequests.put(ShareChannelType.QZONE, buildShareRequest(ShareChannelType.QZONE, "qzone", this.shareInfo));
            shareRequests.put(ShareChannelType.FACEBOOK, buildShareRequest(ShareChannelType.FACEBOOK, "facebook", this.shareInfo));
            shareRequests.put(ShareChannelType.QQ, buildShareRequest(ShareChannelType.QQ, "qq", this.shareInfo));
            shareRequests.put(ShareChannelType.WECHAT_CONTACTS, buildShareRequest(ShareChannelType.WECHAT_CONTACTS, "wechat_contact", this.shareInfo));
            shareRequests.put(ShareChannelType.WECHAT_MOMENT, buildShareRequest(ShareChannelType.WECHAT_MOMENT, "wechat_moment", this.shareInfo));

            // Channels without their own entry reuse the WeChat contact share data
            shareRequests.put(ShareChannelType.LINK, buildShareRequest(ShareChannelType.LINK, "wechat_contact", this.shareInfo));
            shareRequests.put(ShareChannelType.INSTAGRAM, buildShareRequest(ShareChannelType.INSTAGRAM, "wechat_contact", this.shareInfo));
            shareRequests.put(ShareChannelType.DOWNLOAD, buildShareRequest(ShareChannelType.DOWNLOAD, "wechat_contact", this.shareInfo));
            shareRequests.put(ShareChannelType.MORE, buildShareRequest(ShareChannelType.MORE, "wechat_contact", this.shareInfo));
        }
        return shareRequests;
    }

    /**
     * Example: for channel QQ with key "qq", when KeyboardUtils.isChinese is true, it reads
     * pojoMap.get("qq").get("cn"). A missing channel key returns null directly. A missing language
     * entry leaves pojo null, so the chain throws, and the catch logs the exception and returns
     * null. A null pojoMap ends the same way.
     */
    public static ShareRequest buildShareRequest(ShareChannelType channel, String pojoKey, Map<String, Map<String, ShareRequest.Pojo>> pojoMap) {
        // Share texts are keyed by language inside each channel entry
        String lang;
        if (KeyboardUtils.isChinese(NiceApplication.getApplication())) {
            lang = "cn";
        } else {
            lang = "en";
        }
        try {
            if (pojoMap.get(pojoKey) != null) {
                ShareRequest.Pojo pojo = pojoMap.get(pojoKey).get(lang);
                // valueOf maps the pojo's fields; url falls back to a fixed share address.
                return ShareRequest.builder(ShareRequest.valueOf(pojo))
                        .url(pojo.url != null ? pojo.url : "http://share.example/")
                        .get();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    @Override
    public ShareChannelType[] getShareChannels() {
        return defaultShareChannels;
    }

    public static class ShareDisplayConverter extends StringBasedTypeConverter<ShareDisplay> {
        @Override
        public ShareDisplay getFromString(String string) {
            return parseDisplay(string);
        }

        @Override
        public String convertToString(ShareDisplay object) {
            return formatDisplay(object);
        }

        /**
         * Matching is case-sensitive. null and any string other than "card" or "link" give null.
         */
        public ShareDisplay parseDisplay(String x) {
            if (x == null) {
                return null;
            }
            switch (x) {
                case "card":
                    return ShareDisplay.CARD;
                case "link":
                    return ShareDisplay.LINK;
                default:
                    return null;
            }
        }

        /**
         * The inverse of parseDisplay for both constants, so a value written here parses back to
         * the same mode.
         */
        public String formatDisplay(ShareDisplay x) {
            switch (x) {
                case CARD:
                    return "card";
                case LINK:
                    return "link";
                default:
                    return null;
            }
        }
    }
}
