/*
 * Builds a tag detail model from a TagDetailPojoV3 response, copying header fields, lists, banner,
 * location and recommendation into flat public fields. TagCategory and TagOwnership turn raw type
 * and ownership strings into enums. The class also carries the share requests that ShareBase
 * exposes, with the sharing platform fixed to TAG_DETAIL, and it is declared Parcelable.
 */
package com.quaronia.main.tagdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.DiscoverDetail;
import com.quaronia.main.tagdetail.pojo.BrandAccount;
import com.quaronia.main.tagdetail.pojo.TagDetailHeaderPojo;
import com.quaronia.main.tagdetail.pojo.TagDetailPojoV3;
import com.quaronia.main.tagdetail.pojo.TagDetailRecommend;
import com.quaronia.main.tagdetail.pojo.TagHotUserPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TagDetail implements Parcelable, ShareBase {
    private static final String LOG_TAG = "TagInfo";

    /**
     * Only the raw ownership value "owned" maps to OWNED. Anything else, including a missing
     * value, leaves UNSPECIFIED.
     */
    public enum TagOwnership {
        UNSPECIFIED,
        OWNED,
    }

    /**
     * Each constant keeps the raw string it gives back through toString. fromValue accepts more
     * than one raw string for some constants, such as "brand" and "exists" for BRAND.
     */
    public enum TagCategory {
        // 品牌标签 ['exists', 'brand']
        BRAND("exists"),

        // 自定义地点 custom_point
        CUSTOM_GEOLOCATION("custom_point"),

        // 官方地点 offical_point
        OFFICIAL_GEOLOCATION("offical_point"),

        // 兴趣 interest
        INTEREST("interest"),

        // 达人 user
        USER("user"),

        // 自定义标签['undefined', '']
        CUSTOM("undefined"),

        OTHER("other");

        TagCategory(String label) {
            this.label = label;
        }

        public String label;

        /**
         * Never fails on its input: null, an unknown string, "" and "undefined" all give CUSTOM.
         * For example, "brand" selects BRAND, whose toString then yields "exists", and fromValue
         * maps that back to BRAND. Labels therefore round-trip, but the raw strings may not.
         */
        public static TagCategory fromValue(String rawType) throws Exception {
            TagCategory type = CUSTOM;
            if (rawType != null) {
                switch (rawType) {
                    case "": {
                        type = CUSTOM;
                        break;
                    }
                    case "exists": {
                        type = BRAND;
                        break;
                    }
                    case "brand": {
                        type = BRAND;
                        break;
                    }
                    case "custom_point": {
                        type = CUSTOM_GEOLOCATION;
                        break;
                    }
                    case "offical_point": {
                        type = OFFICIAL_GEOLOCATION;
                        break;
                    }
                    case "user": {
                        type = USER;
                        break;
                    }
                    case "interest": {
                        type = INTEREST;
                        break;
                    }
                    case "other": {
                        type = OTHER;
                        break;
                    }
                    case "undefined": {
                        type = CUSTOM;
                        break;
                    }
                }
            }

            return type;
        }

        @Override
        public String toString() {
            // Returns the raw label, not the constant name, so concatenating OFFICIAL_GEOLOCATION
            // into a string gives "offical_point".
            return label;
        }
    }

    // 页面标题名(TagDetailPojoV3.channelStyle)
    public String pageTitle;
    // 标签ID(TagDetailPojoV3.head.id)
    public long tagId;
    // 标签标题 (TagDetailPojoV3.head.name)
    public String title = "";
    // 标签分类
    public TagCategory category;
    // 标签小标题(TagDetailPojoV3.head.subtitle)
    public String subtitle = "";
    // 标签封面(TagDetailPojoV3.head.type)
    public String cover = "";
    // 标签 logo 图(TagDetailPojoV3.head.logo)
    public String logo = "";
    // 标签地址(TagDetailPojoV3.head.address)
    public String address = "";
    // 标签描述(TagDetailPojoV3.head.description)
    public String description;
    // 标签简介（Tag介绍）(TagDetailPojoV3.subTagStyle)
    public String summary = "";
    // 是否可编辑(TagDetailPojoV3.head.ownership)
    public TagOwnership ownership = TagOwnership.UNSPECIFIED;
    // 关注人数
    public int userCount;
    // 是否已经关注(TagDetailPojoV3.head.followed)
    public boolean followed = false;
    // 是否官方推荐 (TagDetailPojoV3.head.official)
    public boolean official;
    // 标签跳转链接
    public String url;
    // 状态
    public int status;
    // 分类列表(TagDetailPojoV3.subHead)
    public List<DiscoverDetail.SubCategory> categories;
    // 跳转类型(TagDetailPojoV3.shareUrl)
    public String sort;
    // Tag说明(TagDetailPojoV3.head.tip)
    public String tip;
    // 副标题(TagDetailPojoV3.style)
    public String caption;
    // 分享信息
    private Map<ShareChannelType, ShareRequest> shareRequests;
    // 详情模板样式(TagDetailPojoV3.type)
    public String hint;
    // 可视内容模板样式(TagDetailPojoV3.showStyle)
    public String tab;
    // 标签热门用户接口翻页标记(TagDetailPojoV3.nextkeyUserinfos)
    public String topic;
    // 横幅图片
    public TagDetailBanner banner;
    // 地点信息
    public LocationInfo location;
    // 相关推荐 (TagDetailRecommend)
    public TagDetailRecommend recommend;
    // Show 列表
    public List<Show> shows;
    // 品牌信息
    public BrandAccount brandAccount;
    // TagDetailPojoV3.showMapEnable
    public String label;
    // TagDetailPojoV3.userTitle
    public int rank;
    // 标签热门用户(TagDetailPojoV3.userinfos)
    public List<TagHotUser> hotUsers;
    // 标签图片(TagDetailPojoV3.head.picture)
    public String picUrl;
    // 图片数 (TagDetailPojoV3.head.show_num)
    public int shownCount;
    // 新版头部样式; not in the V3 response, so the classic header (false) is used
    public boolean newStyle;
    // 热门用户标题; not in the V3 response
    public String hotUsersTitle;
    // 内容总数文案 (CountLabel label); not in the V3 response
    public String totalCount;

    public TagDetail() {
    }

    public TagDetail(Parcel in) {
    }

    /**
     * Copies fields in the order written. An exception anywhere stops the copy at that point and
     * is only printed, so the remaining fields keep their defaults. A null pojo therefore gives a
     * default instance, and a null head returns early before pageTitle is set.
     */
    public TagDetail(TagDetailPojoV3 pojo) {
        //取值
        try {
            if (null == pojo.head) {
                return;
            }
            pageTitle = pojo.channelStyle;
            tagId = pojo.head.id;
            // Assigning head.name replaces the "" default, so title can be null when the response
            // omits it. The same holds for subtitle, cover, logo, address and summary.
            title = pojo.head.name;
            category = TagCategory.fromValue(pojo.head.type);
            description = pojo.head.description;
            this.subtitle = pojo.head.subtitle;
            // cover takes head.type, the same raw string that category was derived from.
            this.cover = pojo.head.type;
            this.logo = pojo.head.logo;
            this.picUrl = pojo.head.picture;
            this.address = pojo.head.address;
            this.userCount = pojo.head.userCount;
            this.shownCount = pojo.head.showCount;
            this.official = pojo.head.official;
            this.url = pojo.head.url;
            this.status = pojo.head.status;
            this.categories = pojo.subHead;
            this.sort = pojo.shareUrl;
            this.tip = pojo.head.tip;
            this.caption = pojo.style;
            // The pojo's share map is stored as is and later returned by getShareRequests.
            this.shareRequests = pojo.getShareRequests();
            this.hint = pojo.type;
            this.tab = pojo.showStyle;
            this.banner = pojo.banner;
            this.location = pojo.locationInfo;
            this.recommend = pojo.tagRecommend;
            //标签地址为空时，采用地点信息中的地址
            if (TextUtils.isEmpty(this.address) && location != null && !TextUtils.isEmpty(location.address)) {
                // Reached only after location is assigned, when the head's address is "" or null
                // and location.address is non-empty. Otherwise address stays as the head gave it.
                this.address = location.address;
            }
            // shows stays null for a null or empty list. Every Show.valueOf result is added
            // without filtering, so the list length equals the pojo list length.
            if (pojo.shows != null && pojo.shows.size() > 0) {
                shows = new ArrayList<>();
                for (Show.Pojo p : pojo.shows) {
                    shows.add(Show.valueOf(p));
                }
            }
            if (pojo.brandAccount != null) {
                this.brandAccount = pojo.brandAccount;
            }
            this.label = pojo.showMapEnable;
            this.summary = pojo.subTagStyle;
            this.rank = pojo.userTitle;
            this.topic = pojo.nextkeyUserinfos;
            // hotUsers follows the same rule: it stays null unless the response has at least one
            // user, and then holds one converted entry per pojo.
            if (pojo.userinfos != null && pojo.userinfos.size() > 0) {
                hotUsers = new ArrayList<>();
                for (TagHotUserPojo p : pojo.userinfos) {
                    hotUsers.add(TagHotUser.fromPojo(p));
                }
            }
            // followed is set before the ownership switch. A null head.ownership makes the switch
            // on a String throw, yet followed is already copied and ownership stays UNSPECIFIED.
            TagDetailHeaderPojo head = pojo.head;
            this.followed = head.followed;
            switch (head.ownership) {
                case "owned":
                    this.ownership = TagOwnership.OWNED;
                    break;
                default:
                    this.ownership = TagOwnership.UNSPECIFIED;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SharePlatforms.Platform getSharePlatform() {
        // Fixed value: every TagDetail reports the tag detail platform, whatever its contents.
        return SharePlatforms.Platform.TAG_DETAIL;
    }

    @Override
    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        // Returns the stored map itself, which is null until the constructor or setShareRequests
        // assigns one.
        return shareRequests;
    }

    @Override
    public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
        this.shareRequests = shareRequests;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android finds this static CREATOR by name when unparceling TagDetail objects and arrays.
     */
    public static final Parcelable.Creator<TagDetail> CREATOR = new Parcelable.Creator<TagDetail>() {
        @Override
        public TagDetail createFromParcel(Parcel source) {
            return new TagDetail(source);
        }

        @Override
        public TagDetail[] newArray(int size) {
            return new TagDetail[size];
        }
    };
}
