/*
 * Maps screen class names, and a few path-like or composite keys, to the page ids used in
 * analytics. It also turns the current and previous page ids from AnalyticsConfigDelegate into
 * module and trace names. The table is a public static HashMap filled once at class load, and
 * setPageId adds or replaces entries later. getCurrModule and getSceneTrace apply the same
 * renames, so a page logged as the current module matches its name when it later appears as the
 * trace.
 */
package com.quaronia.common.analytics.utils;

import android.text.TextUtils;

import com.quaronia.common.analytics.AnalyticsConfigDelegate;
import com.quaronia.common.data.enumerable.NoticePageType;

import java.util.HashMap;

public class FromToDataConfig {

    /**
     * Public and mutable, so any code can read or change it directly. Keys are simple class names,
     * or a class name plus "/" and a sub-key for screens that stand for several pages.
     */
    static public HashMap<String,String> data ;
    static  {
        // Built in the static initializer, so the whole table exists before any static method of
        // this class runs.
        data = new HashMap<>();
        data.put("LoginWithVisitorActivity","welcome");
        data.put("LoginActivity","login");
        // Ids share a section prefix such as "home_hot", "lookfor" or "me_set", which groups
        // related screens under one area.
        data.put("DiscoverChannelFragment","home_hot");
        data.put("ExploreStickerListFragment","home_hot_sticker");
        data.put("BrandDetailFragment","activity_content");
        data.put("FriendFragmentV2","lookfor");
        data.put("LikeRecommendUserFragment","lookfor_liked");
        data.put("ChatFragment","inform_chat");
        data.put("NoticeFragment","inform_inform");
        data.put("MyProfileFragment","me");
        data.put("SetUserInformationActivity","me_profile_edit");
        data.put("ChangePasswordActivity","me_set_code");
        data.put("BindAccountActivityV2","me_set_account");
        data.put("InviteFriendsActivity","me_set_invite");
        data.put("SetPushConfigActivity","me_set_infopush");
        data.put("GeneralSettingActivity","me_set_language");
        data.put("AboutNiceActivityV2","me_set_about");
        data.put("FeedbackActivity","me_set_suggestion");
        data.put("NiceChatEmoticonManageActivity","expression_set");
        // These keys start with "/feed/" and look like request paths rather than class names, so
        // lookups for them must use the same path string.
        data.put("/feed/discoverNewUserShowTable","home_hot_fresh");
        data.put("/feed/discoverNewTable","home_hot_newphoto");
        data.put("/feed/discoverHotTable","home_hot_hotphoto");
        // A single fragment class serves several discover pages; the part after "/" picks the id,
        // e.g. "DiscoverDetailFragment/tag_discover" gives "discover_tags".
        data.put("DiscoverDetailFragment/liveVideo_discover","discover_live");
        data.put("DiscoverDetailFragment/tag_discover","discover_tags");
        data.put("DiscoverDetailFragment/activity_discover","discover_events");
        data.put("DiscoverDetailFragment/person_discover","discover_people");
        data.put("ShowFeedFragmentV2", "home");
        data.put("VideoFeedFragment", "feed_hot_video");
        data.put("SearchMyFriendsActivity", "find_friends");
        data.put("SearchMyFriendsFragment", "find_friends");
        data.put("SearchPhoneFriendsFragment", "contacts");
        data.put("ProfileActivityV2", "user_profile");
        // Several profile classes share "user_profile". If that id is the current page,
        // getCurrModule reports it as "profile".
        data.put("ProfileFragmentV3", "user_profile");
        data.put("ProfileFragmentV4", "user_profile");
        data.put("TagInfoFragmentV2", "tag_detail");
        data.put("TagInfoFragmentV3", "tag_detail");
        data.put("NiceLiveActivityV3", "on_live");
        // Both photo detail hosts map to "photo_detail", which getCurrModule renames to
        // "ugc_detail".
        data.put("ShowDetailListActivity", "photo_detail");
        data.put("ShowDetailStaggeredGridFragment", "photo_detail");
        data.put("PraisedUserListFragment/photo", "users_liked_this_photo");
        data.put("PraisedUserListFragment/liveReplay", "users_liked_this_playback");
        // Logged as "sticker_detail" here but reported as module "paster_detail" by getCurrModule.
        data.put("StickerDetailFragment", "sticker_detail");
        data.put("DiscoverFragment", "discover");
        data.put("DiscoverItemFragment", "discover");
        data.put("NewSearchFragment", "search");
        data.put("ExploreSearchFragment", "search");
        data.put("NiceChatFragment", "chat");
        data.put("NiceChatActivity", "chat_detail");
        data.put("ShowSameTagFragment", "tags_we_both_followed");
        data.put("ShowSameFollowFragment", "nicer_we_both_followed");
        data.put("MyQrcodeActivity", "my_qrcode");
        data.put("QrcodeScanActivity", "scan_qrcode");
        data.put("NewFriendsFragment", "new_followers");
        // These keys are the names of NoticePageType constants, so renaming those constants
        // changes the stored key.
        data.put(NoticePageType.notification.name(), "notification_common");
        data.put(NoticePageType.praise.name(), "notification_like");

        // The sub-key after "/" separates the three lists this fragment shows.
        data.put("ShowFollowAndFansFriendsFragment/twodegree", "your_friends_also_followed_him");
        data.put("ShowFollowAndFansFriendsFragment/follows", "following");
        data.put("ShowFollowAndFansFriendsFragment/fans", "followers");
        data.put("UserTagFragment", "tags");
        data.put("ThreeTabDetailFragment", "tagged_photos");
        data.put("SettingActivityV2", "settings");
        data.put("ShowThumbnailListScrollableFragment", "photos_you\u2019ve_liked");
        data.put("TagManageFragment","following_tags");
        data.put("NiceLiveReplayActivity", "playback");
        data.put("ReplayListFragment", "live_stream");
        data.put("PlaybackDetailFragment", "playback_detail");
        data.put("TagConnectUserFragment","post_search_user");
        data.put("RegisterSetUserInfomationFragment","register_name");
        data.put("SetAccountAndPasswordFragment","register_phone");
        data.put("RegisterMobileVerifyCodeFragment","register_phone_code");
        data.put("RecommendUserFragment","register_recommond_user");
        // The V5 registration screens get ids with a "_v5" suffix, so they stay apart from the
        // older screens above.
        data.put("RegisterSetUserInfomationFragmentV5","register_name_v5");
        data.put("SetAccountAndPasswordFragmentV5","register_phone_v5");
        data.put("RegisterMobileVerifyCodeFragmentV5","register_phone_code_v5");
        // Shares "tag_detail" with TagInfoFragmentV2 and V3; getCurrModule keeps this id
        // unchanged.
        data.put("TagDetailFragment","tag_detail");
        data.put("HotUsersFragment","influencer_list");
        data.put("HotUserAlbumFragment","influencer_album");
        data.put("WebViewActivityV2","web_view");
        data.put("DiscoverLiveDetailFragment","featured_lives");
        data.put("RecommendNicerActivity","rec_user_list");
        data.put("RecommendNicerFragment","rec_user_list");
        data.put("ProfitDetailFragment","user_live");
        data.put("UserProfileFragment","user_profile");
        data.put("CertifyActivity","live_verify");
        data.put("CreateLiveFragment","live_recorder");
        data.put("VideoListActivity","recommend_video");
        data.put("VideoListFragment","recommend_video");
        //--------------------------电商相关----------------------------------------
        data.put("SkuDiscoverFragment", "goods_feed");
        data.put("SkuDiscoverItemFragment", "goods_feed");//发现页


        // Same "search" id as NewSearchFragment and ExploreSearchFragment, so shop search and
        // general search cannot be told apart by page id alone.
        data.put("ShopSkuSearchFragment", "search");//搜索页
        data.put("SkuSearchResultFragment", "search_result");//搜索结果页

        // "goods_detail" is reported as module "product_detail" by getCurrModule and
        // getSceneTrace.
        data.put("ShopSkuDetailActivity", "goods_detail");
        data.put("ShopSkuDetailFragment", "goods_detail");

        data.put("SHDetailActivity", "goods_detail");//购买用的好货详情--老版本


        data.put("ShopSkuUGCActivity", "body_photo_list");//晒物
        data.put("ShopSkuUGCActivityV2", "body_photo_list"); //晒物
        data.put("ShopUgcFragment", "body_photo_list"); //晒物


        data.put("ShopSkuCommentActivity", "comment_detail");
        data.put("ShopSkuCommentFragment", "comment_detail"); //晒物


        data.put("DiscoverSearchFragment", "discover_search_suggest"); //发现页搜索


        data.put("RegisterSelectSkuActivity", "register_choose_goods");//引导选品页

        data.put("SkuRankActivity", "goods_hot");//榜单
        data.put("SkuSaleCalendarActivity", "goods_sale_calendar");//补货日历
        data.put("LatestSaleSkuActivity", "goods_recommend");//补货日历明日预告
        data.put("HighestAndLowestPriceActivity", "goods_recommend");//最新历史最高价/最低价
        data.put("SkuCategorySearchActivity", "goods_recommend");//全部运动球鞋服饰页
        // Uses "goods_search_result", while SkuSearchResultFragment uses "search_result", so the
        // two result screens log different ids.
        data.put("ShopSkuSearchActivity", "goods_search_result");//搜索结果页
        data.put("RecommendSkuListActivity", "goods_recommend");//更多推荐页
        data.put("BrandDetailActivity", "goods_recommend");//品牌页
        data.put("SkuCategoryActivity", "goods_category");//品类列表页
        data.put("BuySizeFragmentV2", "select_size");//选择尺码

        data.put("SHListActivity", "second_hand_goods_list");//二手商品列表
        data.put("SHSortListActivity", "second_hand_goods_list");//二手商品列表--排序
        data.put("BidDetailActivity", "bid_order");//加价竞拍下单弹窗
        data.put("BuyDetailActivity", "confirm_order");//立即购买下单弹窗
    }

    /**
     * @Description 模块
     */
    public static String getCurrModule() {
        // Switching on a null String throws NullPointerException, so the delegate must return a
        // non-null current page id.
        String pageId = AnalyticsConfigDelegate.getImpl().getCurrentPageId();
        // "home" becomes "feed", "goods_detail" becomes "product_detail" and "tag_detail" maps to
        // itself. Any other id, such as "search", passes through unchanged.
        switch (pageId) {
            case "home": //首页重命名
                return "feed";
            case "sticker_detail"://贴纸合集重命名
                return "paster_detail";
            case "user_profile"://详情页
                return "profile";
            case "photo_detail"://详情页
                return "ugc_detail";
            case "tag_detail"://详情页
                return "tag_detail";
            case "goods_detail": //商品详情页重命名
                return "product_detail";
            default:
                return pageId;
        }
    }

    /**
     * @Description 地址
     */
    public static String getSceneTrace() {
        // Applies the renames of getCurrModule to the previous page id. Both switches must be
        // edited together, or a page's module name and trace name would differ. A null previous id
        // throws here, as in getCurrModule.
        String preId = AnalyticsConfigDelegate.getImpl().getPreviousPageId();
        switch (preId) {
            case "home": //首页重命名
                return "feed";
            case "sticker_detail"://贴纸合集重命名
                return "paster_detail";
            case "user_profile"://详情页
                return "profile";
            case "photo_detail"://详情页
                return "ugc_detail";
            case "tag_detail"://详情页
                return "tag_detail";
            case "goods_detail": //商品详情页重命名
                return "product_detail";
            default:
                return preId;
        }
    }

    /**
     * Ignores a null or empty class name or page id. An existing key is overwritten, e.g.
     * setPageId("LoginActivity", "x") replaces "login".
     */
    public static void setPageId(String className,String pageId){
        if (!TextUtils.isEmpty(className)&&!TextUtils.isEmpty(pageId)){
            data.put(className,pageId);
        }
    }
}
