/*
 * Maps screen classes, by simple name, to the page ids used in analytics, and derives related ids
 * from them. A static block fills a shared map, setPageId adds or replaces entries at run time,
 * and parsePageToId looks a name up, giving "" when it is absent. The helpers turn a class into a
 * lookup name, strip underscores, map a page id to its main-card id, and fold the two
 * size-selection ids into one. Empty or null input gives "" in these helpers rather than null.
 */
package com.quaronia.common.analytics.utils;

import android.text.TextUtils;

import java.util.HashMap;

public class PageIdConfig {
    /**
     * The same string that OpenClickActivity maps to below.
     */
    public static final String PREFIX_PUSH = "push";
    /**
     * Public and mutable, so any caller can add, replace or remove entries; setPageId writes into
     * it directly.
     */
    public static HashMap<String, String> data = new HashMap<>();

    static {
        // Keys are simple class names, so same-named classes in different packages share one id.
        // Several screens also map to one id, so an id does not identify a single class.
        data.put("ShowFeedFragmentV2", "follow_user_feed");

        //集市
        data.put("EvaluateListFragment", "price_evaluate_list");
        //发现
        data.put("DiscoverFragment", "discover");
        //逛球鞋首页
        data.put("SkuDiscoverFragment", "goods_index");
        // goods_index is shared by the first two versions, while V3 maps to discover_index.
        data.put("SkuDiscoverFragmentV2", "goods_index");
        data.put("SkuDiscoverFragmentV3", "discover_index");
        //社区
        data.put("CommunityFragment", "community_index");
        //预定
        data.put("EnsurePreSellHomeFragment", "presale_index");
        //个人中心首页 MyProfileFragment V2同理 同namespace
        data.put("MyProfileFragment", "user_home");
        data.put("MyProfileV2Fragment", "user_home");
        //个人信息
        data.put("ProfileActivityV2", "user_profile");
        //话题详情
        data.put("TagDetailActivity", "tag_detail");
        //h5内页
        data.put("WebViewActivityV2", "h5_index");
        //球鞋详情
        data.put("ShopSkuDetailActivity", "goods_profile");

        //二手详情
        data.put("SHDetailActivity", "goods_profile");
        //详细评论页面
        data.put("ShopSkuCommentActivity", "comment_detail");
        data.put("DiscoverSearchActivity", "discover_search");
        //综合搜索结果，二手与球鞋搜索结果结合
        data.put("DiscoverSearchResultFragment", "composite_search");

        data.put("RegisterSelectSkuActivity", "register_choose_goods");
        //排行也
        data.put("SkuRankActivity", "goods_hot");
        //销售日历
        data.put("SkuSaleCalendarActivity", "goods_sale_calendar");
        //最新发售
        data.put("LatestSaleSkuActivity", "goods_new_product");
        //最高最低价
        data.put("HighestAndLowestPriceActivity", "goods_highest_lowest_price");
        //球鞋推荐和品牌推荐
        data.put("RecommendSkuListActivity", "goods_recommend");
        data.put("BrandDetailActivity", "goods_recommend");
        //搜索球鞋结果
        data.put("ShopSkuSearchActivity", "goods_search_result");
        //球鞋定制搜索结果  品牌内搜索
        data.put("SkuCategorySearchActivity", "goods_customized_search_result");
        //球鞋分类
        data.put("SkuCategoryActivity", "goods_category");
        // Plain size-selection id; normalizeSelectSizeId folds bid_select_size and
        // purchase_select_size into this same value.
        data.put("BuySizeFragmentV2", "select_size");
        //求购尺码选择
        data.put("BidSelectSize", "bid_select_size");
        //购买尺码选择
        data.put("PurchaseSelectSize", "purchase_select_size");
        //二手球鞋列表 二手球鞋搜索结果
        data.put("SHListActivity", "second_hand_goods_list");
        //综合、价格筛选后二手结果
        data.put("SHSortListActivity", "second_hand_goods_list");
        //激活求购一口价购买
        data.put("BidDetailActivity", "bid_order");
        //求购浮动价购买
        data.put("BidDetailV2Activity", "bid_offer_price");
        //求购订单流程确认详情
        data.put("BidConfirmActivity", "bid_confirm_order");
        //直接购买订单流程确认详情 v1 v2 同namespace
        data.put("BuyDetailActivity", "confirm_order");
        data.put("BuyDetailV2Activity", "confirm_order");
        //鉴定服务
        data.put("AppraisalServiceActivity", "goods_identify");
        //手中有的某一个球鞋求购
        data.put("UserOwnDetailActivity", "goods_have");
        //自己想卖的某一个球鞋卖出
        data.put("UserWantDetailActivity", "goods_want");
        //最新价格推送
        data.put("NiceSystemChatActivity", "goods_price_remind");
        //球鞋冰点页面
        data.put("SkuChannelDetailActivity", "goods_channel_detail");
        //卖尺码选择
        data.put("SellSizeActivity", "sale_select_size");
        //卖订单流程确认详情
        data.put("SellDetailActivity", "sale_confirm_order");
        //showid 详情
        data.put("ShowDetailListActivity", "show_detail");
        //图片url 品牌 浮动但上下界设计 求购详细确认界面 品牌界面的求购
        data.put("BidDetailV3Activity", "bid_offer_price");

        data.put("OpenClickActivity", "push");
        //我的现金/广告红包
        data.put("SkuMyCouponActivity", "my_coupon_packet");
        //定价建议  用户中心/集市
        data.put("EvaluateListActivity", "price_crew");
        //定价建议
        data.put("MySuggestListSearchActivity", "good_price_recommend_seach_result");
        data.put("GoodPriceBuyListActivity", "good_price_recommend");
        //我的库存
        data.put("MyStockListActivity", "my_stock");
        //申请入仓
        data.put("StorageApplyActivity", "apply_storage");
        //现货出售列表
        data.put("BatchSellNowListActivity", "batch_cash");
        //现货出售详情
        data.put("BatchSellNowDetailActivity", "batch_cash");
        //开屏页
        data.put("ADLauncherActivity", "open_screen");
        data.put("BatchBuyOrderDetailActivity", "batch_detail");
        //批量购买首页
        data.put("BatchBuyHomeActivity", "pack_buy_index");
        //直卖列表页
        data.put("DirectBidListActivity", "transfer_list");
        //直卖库存页
        data.put("DirectBidMyStockListActivity", "transfer_my_stock_list");
    }

    /**
     * For example, "goods_hot" becomes "goodshot"; null or empty input gives "".
     */
    static String removeUnderscores(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            return value.replace("_", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Case labels must match the page id exactly. For example, "goods_hot" gives
     * "goods_hot_main_card", "goods_search_result" gives "goods_search_result_list_main_card", and
     * "user_profile" gives "user_profile_main_page".
     */
    static String toMainCardId(String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            return "";
        }
        String mainCardId;
        switch (pageId) {
            case "goods_recommend":
            case "goods_search_result":
            case "goods_customized_search_result":
                mainCardId = pageId + "_list_main_card";
                break;
            case "discover":
                mainCardId = "discover_feed_main_card";
                break;
            case "user_profile":
                mainCardId = "user_profile_main_page";
                break;
            default:
                mainCardId = pageId + "_main_card";
                break;
        }
        return mainCardId;
    }

    /**
     * Any other id is returned unchanged; for example, "sale_select_size" stays as it is.
     */
    static String normalizeSelectSizeId(String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            return "";
        }
        if ("bid_select_size".equals(pageId) || "purchase_select_size".equals(pageId)) {
            return "select_size";
        }
        return pageId;
    }

    /**
     * Unlike getClassName, this removes underscores, so a simple name "ShowDetail_" becomes
     * "ShowDetail", and a null class gives "". The static keys contain no underscores, so they are
     * found either way.
     */
    public static String getClazzName(Class clazz) {
        try {
            if (clazz == null || TextUtils.isEmpty(clazz.getSimpleName())) {
                return "";
            }
            return clazz.getSimpleName().replace("_", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An empty name or id is ignored, so an existing mapping cannot be cleared here. A later call
     * for the same name replaces the earlier id, including ids from the static block.
     */
    public static void setPageId(String pageName, String pageId) {
        if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(pageId) || data == null) {
            return;
        }
        data.put(pageName, pageId);
    }

    /**
     * The name must match a key exactly, case included. Unknown names, null among them, give ""
     * instead of null.
     */
    public static String parsePageToId(String pageName) {
        if (data.containsKey(pageName)) {
            return data.get(pageName);
        }

        return "";
    }

    /**
     * Returns the simple name with underscores kept, so for the same class it can differ from
     * getClazzName.
     */
    public static String getClassName(Class clazz) {
        try {
            return clazz == null ? "" : clazz.getSimpleName();
        } catch (Exception e) {
            return "";
        }
    }
}
