/*
 * Shows a recommendation list: it hosts a SkuSearchResultFragment filtered by recommendId, with an
 * optional sort bar and banner, and logs analytics events built from the extraJson extra.
 * setupViews picks the list type, wires item taps and sort changes to the fragment, logs the page
 * display and copies entry parameters from SceneModuleConfig. While alive, the activity is
 * registered on EventBus. A ToggleMessage switches the sort bar and the fragment to a new filter
 * type and resets the filter panel. Destroying the activity unregisters it and clears the
 * recommend page source.
 */
package com.quaronia.main.shop.skulist;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.discovery.data.DiscoverData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverCardView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.discover.views.SkuDiscoverSHSkuView;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment_;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.views.SkuSortItem;

import app.events.ToggleMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品推荐列表页面
 */
@EActivity(R.layout.activity_brand_detail)
public class RecommendSkuListActivity extends TitledActivity {

    /**
     * 标题
     */
    @Extra
    protected String title;

    /**
     * 推荐ID
     */
    @Extra
    protected String recommendId;

    /**
     * 来源
     */
    @Extra
    protected String source;

    /**
     * 是否为二手商品
     */
    @Extra
    protected boolean secondHand;

    /**
     * 扩展参数Json
     */
    @Extra
    protected String extraJson;

    @Extra
    public long channelId;

    @Extra
    public String refPage;

    /**
     * 推荐卡片内容
     */
    @ViewById(R.id.banner)
    protected DiscoverCardView banner;

    @Extra
    public String tabName = "";

    /**
     * 列表结果类型
     */
    @Extra
    protected SkuSearchResultFragment.ResultType listType = null;

    /**
     * 筛选菜单
     */
    @ViewById(R.id.layout_sort)
    protected SkuSortItem sortItem;

    private SkuSearchResultFragment resultFragment;

    /**
     * Filled by loadEnterExtras during setupViews with up to four entry keys, and empty before
     * that.
     */
    private HashMap<String, String> enterExtras = new HashMap<>();

    /**
     * 排序筛选监听事件
     */
    private SkuSortItem.EmptySortListener sortListener = new SkuSortItem.EmptySortListener() {

        @Override
        public Map<String, String> getExtraParams() {
            // A new map on every call, always holding src set to recommend.
            HashMap<String, String> map = new HashMap<>();
            map.put("src", "recommend");
            return map;
        }

        /**
         * 筛选参数变更
         * @param o 筛选参数
         */
        @Override
        public void onFilterParamChanged(SkuFilterParam o) {

            if (resultFragment != null) {
                // The fragment receives both the sort bar's current tab and the new parameters.
                // Changes made before the fragment exists are dropped.
                resultFragment.setSourceAndFilter(sortItem.getTab(), o);
            }
        }
    };

    /**
     * 初始化页面
     */
    @AfterViews
    protected void setupViews() {

        this.setCenterTitle(this.title);
        // Either a second-hand list or one of the two recommend result types hides the sort bar.
        if (secondHand) {
            sortItem.setVisibility(View.GONE);
        }
        if (listType == SkuSearchResultFragment.ResultType.SNEAKER_NORMAL_RECOMMEND
                || listType == SkuSearchResultFragment.ResultType.SNEAKER_RECOMMEND_LIST) {

            sortItem.setVisibility(View.GONE);
        }

        HashMap<String, String> prams = new HashMap<>();
        prams.put("recommend_id", recommendId);

        (this.findViewById(R.id.fragment)).setBackgroundColor(getResources().getColor(R.color.background_color));
        // Example: listType null with secondHand true gives USED_SKU_LIST, and null with false
        // gives SKU_LIST. Any non-null listType is used as it is.
        resultFragment = SkuSearchResultFragment_.builder()
                .type(listType == null ? (secondHand ? SkuSearchResultFragment.ResultType.USED_SKU_LIST : SkuSearchResultFragment.ResultType.SKU_LIST) : listType)
                .tab(sortItem.getTab())
                .params(prams)
                .tabName(tabName)
                .refPage(refPage)
                .channelId(channelId)
                .fromActivity(true)
                .source(source)
                .build();
        resultFragment.setOnClickListener(this::onItemClick);
        this.replaceFragment(R.id.fragment, resultFragment);
        // Registered after the fragment exists, so onFilterParamChanged always has a target.
        sortItem.setOnSelectSortItemListener(sortListener);
        // The page display is logged before loadEnterExtras, so it comes before the enter event.
        logPageDisplay();

        loadEnterExtras();
    }

    /**
     * 商品点击事件
     *
     * @param view 商品
     */
    private void onItemClick(BaseItemView view) {

        // Any exception from casting, routing or logging is printed and swallowed, so a bad item
        // does not crash the tap handler.
        try {

            IndexedItem indexedItem = view.getData2();
            if (view instanceof ShopSkuSearchProductItemView) {

                ShopSkuSearchProductItemView.ProductData productData = (ShopSkuSearchProductItemView.ProductData) indexedItem.getItem();
                SkuDetail skuDetail = productData.getDetail();
                if (skuDetail != null) {
                    if (!TextUtils.isEmpty(skuDetail.linkUrl)) {

                        Router.handleUrlWithContext(Uri.parse(skuDetail.linkUrl), this);
                    } else {

                        Router.handleUrlWithContext(Router.sneakerDetailUri(skuDetail), this);
                    }

                    logGoodsClick(skuDetail);
                }
            } else if (view instanceof SkuDiscoverSHSkuView) {

                try {
                    // Second-hand SKU views only log the tap. No navigation happens for them here.
                    SHSkuDetail shSkuDetail = (SHSkuDetail) view.getData2().getItem();
                    if (shSkuDetail != null) {

                        logSaleClick(shSkuDetail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品点击埋点
     */
    private void logGoodsClick(SkuDetail skuDetail) {

        // Top-level JSON keys are copied first, so the fixed keys put below override any entries
        // with the same name. Malformed JSON is printed and the event still goes out with the
        // fixed keys.
        HashMap keyValues = new HashMap<>();
        if (!TextUtils.isEmpty(this.extraJson)) {

            try {
                JSONObject json = new JSONObject(extraJson);
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {

                    String key = iterator.next();
                    keyValues.put(key, json.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A null detail logs an empty goods_id; otherwise the id is turned into a string.
        keyValues.put("goods_id", skuDetail == null ? "" : String.valueOf(skuDetail.id));
        keyValues.put("activity_id", recommendId);
        keyValues.put("goods_type", secondHand ? "second-hand" : "new");
        keyValues.put("function_tapped", "goods_click");

        NiceLogAgent.onActionDelayEventByWorker(this, "nice_goods_activity_area", keyValues);
    }

    /**
     * 页面曝光埋点
     */
    private void logPageDisplay() {

        HashMap keyValues = new HashMap<>();
        if (!TextUtils.isEmpty(this.extraJson)) {

            try {
                JSONObject json = new JSONObject(extraJson);
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {

                    String key = iterator.next();
                    keyValues.put(key, json.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Unlike the click events, this one carries no goods or activity id, only the JSON keys
        // plus goods_type and function_tapped.
        keyValues.put("goods_type", secondHand ? "second-hand" : "new");
        keyValues.put("function_tapped", "page_display");

        NiceLogAgent.onActionDelayEventByWorker(this, "nice_goods_activity_area", keyValues);
    }

    /**
     * 二手商品点击埋点
     */
    private void logSaleClick(SHSkuDetail shSkuDetail) {

        HashMap keyValues = new HashMap<>();
        if (!TextUtils.isEmpty(this.extraJson)) {
            try {
                JSONObject json = new JSONObject(extraJson);
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {

                    String key = iterator.next();
                    keyValues.put(key, json.opt(key));
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

        // A null detail logs an empty sale_id; otherwise the skuId is used as it is.
        keyValues.put("sale_id", shSkuDetail == null ? "" : shSkuDetail.skuId);
        keyValues.put("activity_id", recommendId);
        keyValues.put("goods_type", secondHand ? "second-hand" : "new");
        keyValues.put("function_tapped", "goods_click");

        NiceLogAgent.onActionDelayEventByWorker(this, "nice_goods_activity_area", keyValues);
    }

    /**
     * 显示卡片
     *
     * @param cards 卡片数据
     */
    public void showBanner(List<DiscoverData.DiscoverCard> cards) {

        // A null or empty list hides the banner. Otherwise every card is marked visible before the
        // banner is shown.
        if (cards != null && cards.size() > 0) {

            for (DiscoverData.DiscoverCard card : cards) {
                card.visible = true;
            }

            banner.setVisibility(View.VISIBLE);
            banner.setData(new IndexedItem(2, cards));
        } else {

            banner.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title) {

        if (!TextUtils.isEmpty(title)) {

            this.setCenterTitle(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The check prevents this instance from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);
        }

        // Cleared on every destroy, pairing with the updatRecommendPageFrom call in
        // loadEnterExtras.
        SceneModuleConfig.clearRecommendPageFrom();

        super.onDestroy();
    }

    /**
     * Delivered on the main thread, and ignored until setupViews has created the fragment.
     * Example: an empty message with enabled true gives type "used" and search mode on. A
     * non-empty message becomes the type with search mode off, while setFiltered still follows
     * enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleMessage toggleMessage) {

        if (resultFragment == null) {
            return;
        }

        String type = toggleMessage.message;
        boolean isUsed = false;
        if (TextUtils.isEmpty(type)) {
            isUsed = toggleMessage.enabled;
            type = isUsed ? "used" : "";
        }
        // The sort bar's channels and filter view are rebuilt for the new type before the fragment
        // is updated.
        sortItem.setType(type);
        sortItem.initChannels();
        sortItem.createFilterView();
        resultFragment.setFiltered(toggleMessage.enabled);
        resultFragment.setFilterType(type);
        resultFragment.setSearchMode(isUsed);

        // Clicks reset on the filter view that createFilterView just made, so this must come after
        // that call.
        sortItem.getFilterView().resetButton.performClick();

    }

    /**
     * 获取页面入口参数
     */
    public Map<String, String> getEnterExtras() {
        // Returns the field itself, so callers see later updates and any change they make affects
        // this activity's map.
        return enterExtras;
    }

    private void loadEnterExtras() {
        Map<String, String> extrasMap = SceneModuleConfig.getEnterExtras();
        // Only the four listed keys are copied. A null or empty map copies nothing, but the page
        // source is still updated and the enter event is still logged.
        if (extrasMap != null && extrasMap.size() > 0) {
            if (extrasMap.containsKey("channel")) {
                enterExtras.put("channel", extrasMap.get("channel"));
            }
            if (extrasMap.containsKey("recommend_key")) {
                enterExtras.put("recommend_key", extrasMap.get("recommend_key"));
            }

            if (extrasMap.containsKey("from_recommend_key")) {
                enterExtras.put("from_recommend_key", extrasMap.get("from_recommend_key"));
            }

            if (extrasMap.containsKey("position")) {
                enterExtras.put("position", extrasMap.get("position"));
            }
        }

        SceneModuleConfig.updatRecommendPageFrom();

        NiceLogAgent.onXLogEnterEvent("enterGoodsRecommendList");
    }

}
