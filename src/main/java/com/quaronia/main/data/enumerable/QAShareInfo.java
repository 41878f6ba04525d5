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
import unnamed.ShareChannel;
import unnamed.KeyboardUtils;

/**
 * Share data for a QA page: the display kind for each page, and share texts for each channel and
 * language from the server. getShareChannels offers only defaultShareChannels, but
 * getShareRequests builds requests for a wider set.
 */
@JsonObject
public class QAShareInfo implements Sharable {
    /**
     * This order is the order getShareChannels returns. FACEBOOK and the channels that reuse other
     * data get requests but are not offered here.
     */
    private static final ShareChannel[] defaultShareChannels = new ShareChannel[]{
        ShareChannel.WECHAT_CONTACTS,
        ShareChannel.WECHAT_MOMENT,
        ShareChannel.WEIBO,
        ShareChannel.QQ,
        ShareChannel.QZONE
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
     * The outer key is a channel key such as "weibo" or "wechat_contact". The inner key is a
     * language code, "cn" or "en", as read by buildShareRequest.
     */
    @JsonField(name = "qa_share_info")
    public Map<String, Map<String, ShareRequest.Pojo>> shareInfo;

    /**
     * Filled on the first getShareRequests call and reused after that. Later changes to shareInfo
     * or to the device language do not reach it.
     */
    private Map<ShareChannel, ShareRequest> shareRequests;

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
     * Maps a page kind to the display kind the server chose for it. Any other kind falls back to
     * the normal page. shareTypes must be set. A returned value is null when the server string was
     * neither "card" nor "link".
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
    public Map<ShareChannel, ShareRequest> getShareRequests() {
        if (shareRequests == null) {
            shareRequests = new EnumMap<>(ShareChannel.class);

            // A value is null when the channel key or its language entry is absent, so callers
            // must handle channels with no request.
            shareRequests.put(ShareChannel.WEIBO, buildShareRequest(ShareChannel.WEIBO, "weibo", this.shareInfo));
            shareRequests.put(ShareChannel.QZONE, buildShareRequest(ShareChannel.QZONE, "qzone", this.shareInfo));
            shareRequests.put(ShareChannel.FACEBOOK, buildShareRequest(ShareChannel.FACEBOOK, "facebook", this.shareInfo));
            shareRequests.put(ShareChannel.QQ, buildShareRequest(ShareChannel.QQ, "qq", this.shareInfo));
            shareRequests.put(ShareChannel.WECHAT_CONTACTS, buildShareRequest(ShareChannel.WECHAT_CONTACTS, "wechat_contact", this.shareInfo));
            shareRequests.put(ShareChannel.WECHAT_MOMENT, buildShareRequest(ShareChannel.WECHAT_MOMENT, "wechat_moment", this.shareInfo));

            // Channels without their own entry reuse the WeChat contact share data
            shareRequests.put(ShareChannel.LINK, buildShareRequest(ShareChannel.LINK, "wechat_contact", this.shareInfo));
            shareRequests.put(ShareChannel.INSTAGRAM, buildShareRequest(ShareChannel.INSTAGRAM, "wechat_contact", this.shareInfo));
            shareRequests.put(ShareChannel.DOWNLOAD, buildShareRequest(ShareChannel.DOWNLOAD, "wechat_contact", this.shareInfo));
            shareRequests.put(ShareChannel.MORE, buildShareRequest(ShareChannel.MORE, "wechat_contact", this.shareInfo));
        }
        return shareRequests;
    }

    /**
     * Uses the "cn" text when KeyboardUtils.isChinese reports true, otherwise "en", with no
     * fallback to the other language. Example: pojoKey "qq" on an English device reads
     * shareInfo["qq"]["en"].
     */
    public static ShareRequest buildShareRequest(ShareChannel channel, String pojoKey, Map<String, Map<String, ShareRequest.Pojo>> pojoMap) {
        // Share texts are keyed by language inside each channel entry
        String lang;
        if (KeyboardUtils.isChinese(NiceApplication.getApplication())) {
            lang = "cn";
        } else {
            lang = "en";
        }
        // A null pojoMap, or a channel with no entry for lang, throws in here. The exception is
        // logged and null is returned, the same as for an absent channel.
        try {
            if (pojoMap.get(pojoKey) != null) {
                ShareRequest.Pojo pojo = pojoMap.get(pojoKey).get(lang);
                // Null optional strings become "", so the builder gets no null for them. url
                // instead falls back to a fixed share address. extra is passed as is.
                return ShareRequest.builder()
                        .title(pojo.title)
                        .description(pojo.description)
                        .type(pojo.type)
                        .image(Uri.parse(TextUtils.isEmpty(pojo.imageUrl) ? "" : pojo.imageUrl))
                        .text(pojo.text != null ? pojo.text : "")
                        .subtitle(pojo.subtitle != null ? pojo.subtitle : "")
                        .thumbnail(pojo.thumbnailUrl != null ? pojo.thumbnailUrl : "")
                        .url(pojo.url != null ? pojo.url : "http://share.example/")
                        .extra(pojo.extra)
                        .tag(pojo.tag != null ? pojo.tag : "")
                        .summary(pojo.summary != null ? pojo.summary : "")
                        .build();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    @Override
    public ShareChannel[] getShareChannels() {
        return defaultShareChannels;
    }

    /**
     * Converts the "card" and "link" strings used in qa_share_types. Any other string becomes
     * null.
     */
    public static class ShareDisplayConverter extends StringBasedTypeConverter<ShareDisplay> {
        @Override
        public ShareDisplay getFromString(String string) {
            return parseDisplay(string);
        }

        @Override
        public String convertToString(ShareDisplay object) {
            return formatDisplay(object);
        }

        public ShareDisplay parseDisplay(String x) {
            switch (x) {
                case "card":
                    return ShareDisplay.CARD;
                case "link":
                    return ShareDisplay.LINK;
                default:
                    return null;
            }
        }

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
