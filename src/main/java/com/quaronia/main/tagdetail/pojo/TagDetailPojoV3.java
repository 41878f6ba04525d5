/*
 * Holds a tag detail response as annotated public fields for LoganSquare and implements ShareBase
 * so the tag can be shared. Three list fields start empty rather than null. attachShareRequests
 * reads the raw response's shareText object and stores one request per channel through
 * setShareRequests. It has to run after the JSON body has been parsed into the pojo, because
 * buildShareRequest reads head.picture for the share image.
 */
package com.quaronia.main.tagdetail.pojo;

import android.net.Uri;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.DiscoverDetail;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.tagdetail.bean.LocationInfo;
import com.quaronia.main.tagdetail.bean.TagDetailBanner;
import com.quaronia.utils.SysUtilsNew;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * tag详情的数据pojo
 */
@JsonObject
public class TagDetailPojoV3 implements ShareBase {

    /**
     * This field has no annotation, so the JSON mapper neither reads nor writes it. It stays null
     * until attachShareRequests or setShareRequests sets it.
     */
    private Map<ShareChannelType, ShareRequest> shareRequests;

    @JsonField(name = "head")
    public TagDetailHeaderPojo head;

    @JsonField(name = "userinfos")
    public List<TagHotUserPojo> userinfos = new ArrayList<TagHotUserPojo>();

    @JsonField(name = "shows")
    public List<Show.Pojo> shows = new ArrayList<Show.Pojo>();

    @JsonField(name = "tag_recommend")
    public TagDetailRecommend tagRecommend;

    @JsonField(name = "shareUrl")
    public String shareUrl;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "sub_head")
    public List<DiscoverDetail.SubCategory> subHead = new ArrayList<DiscoverDetail.SubCategory>();

    @JsonField(name = "style")
    public String style;

    @JsonField(name = "channel_style")
    public String channelStyle;

    @JsonField(name = "show_style")
    public String showStyle;

    @JsonField(name = "sub_tag_style")
    public String subTagStyle;

    // 用户称号
    @JsonField(name = "userTitle")
    public int userTitle;

    @JsonField(name = "banner")
    public TagDetailBanner banner;

    @JsonField(name = "show_map_enable")
    public String showMapEnable;

    @JsonField(name = "location_info")
    public LocationInfo locationInfo;

    @JsonField(name = "nextkey_shows")
    public String nextkeyShows;

    @JsonField(name = "nextkey_userinfos")
    public String nextkeyUserinfos;

    @JsonField(name = "brand_account")
    public BrandAccount brandAccount;

    @Override
    public SharePlatforms.Platform getSharePlatform() {
        return SharePlatforms.Platform.TAG_DETAIL;
    }

    @Override
    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    @Override
    public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
        this.shareRequests = shareRequests;
    }


    /**
     * Without a shareText key the result is returned unchanged. If shareText is not an object, the
     * exception is printed and shareRequests keeps its previous value.
     */
    public static TagDetailPojoV3 attachShareRequests(TagDetailPojoV3 result, JSONObject json) {
        if (json.has("shareText")) {
            try {
                JSONObject shareRequestsJson = json.getJSONObject("shareText");

                // Each of the five channels gets an entry even when its request fails to build, so
                // a value can be null; callers must check the value, not only the key.
                Map<ShareChannelType, ShareRequest> shareRequests = new EnumMap<>(ShareChannelType.class);
                shareRequests.put(ShareChannelType.WEIBO, buildShareRequest(ShareChannelType.WEIBO, "weibo", "weibo", shareRequestsJson, result));
                shareRequests.put(ShareChannelType.QZONE, buildShareRequest(ShareChannelType.QZONE, "qzone", "qzone", shareRequestsJson, result));
                // When the response has no key of their own, QQ falls back to the qzone block and
                // WECHAT_CONTACTS to the wechat_moment block.
                shareRequests.put(ShareChannelType.QQ, buildShareRequest(ShareChannelType.QQ, "qq", "qzone", shareRequestsJson, result));
                shareRequests.put(ShareChannelType.WECHAT_CONTACTS, buildShareRequest(ShareChannelType.WECHAT_CONTACTS, "wechat_contact", "wechat_moment", shareRequestsJson, result));
                shareRequests.put(ShareChannelType.WECHAT_MOMENT, buildShareRequest(ShareChannelType.WECHAT_MOMENT, "wechat_moment", "wechat_moment", shareRequestsJson, result));
                result.setShareRequests(shareRequests);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns null instead of throwing when any piece is missing, such as the locale block, the
     * text or url string, or head.
     */
    private static ShareRequest buildShareRequest(ShareChannelType shareChannelType, String shareType, String backupShareType, JSONObject response, TagDetailPojoV3 topicDetail) {
        ShareRequest shareRequest = null;
        // The cn sub-object is used when isCurrentLocaleChinese is true, otherwise the en one.
        String locale = SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? "cn" : "en";

        // Example: for QQ with a response that holds only qzone, shareType becomes qzone, and the
        // request is read from response.qzone.cn when the locale check is true.
        if (!response.has(shareType)) {
            shareType = backupShareType;
        }

        try {
            JSONObject shareJsonObj = response.getJSONObject(shareType).getJSONObject(locale);
            shareRequest = ShareRequest.builder()
                    .title(shareJsonObj.getString("text"))
                    .subtitle(ShareHelper.buildTags(topicDetail, shareChannelType))
                    .url(shareJsonObj.getString("url"))
                    .image(Uri.parse(topicDetail.head.picture))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shareRequest;
    }
}
