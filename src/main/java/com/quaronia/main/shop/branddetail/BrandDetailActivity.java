/*
 * Shows the products of one brand passed in as an extra. initViews builds a brand-typed search
 * result fragment and hooks the sort bar so filter changes are pushed into that fragment. It also
 * preselects a filter entry for the brand. Product clicks open the item's link, or the sneaker
 * detail page when it has none. Recommendation analytics extras are copied in at setup, and the
 * page-from marker set then is cleared in onDestroy.
 */
package com.quaronia.main.shop.branddetail;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.ShopBrand;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment_;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.views.SkuSortItem;
import com.quaronia.main.views.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_brand_detail)
public class BrandDetailActivity extends TitledActivity {
    @Extra
    protected ShopBrand brand;
    @ViewById(R.id.layout_sort)
    SkuSortItem sortItem;
    private SkuSearchResultFragment resultFragment;
    /**
     * Holds only the recommendation keys that collectRecommendExtras finds; keys missing from the
     * enter extras are left out rather than stored as null.
     */
    private final HashMap<String, String> recommendExtras = new HashMap<>();

    /**
     * Links the sort bar to the result fragment: it supplies the brand's request parameters and
     * forwards every filter change.
     */
    private final SkuSortItem.EmptySortListener sortListener = new SkuSortItem.EmptySortListener() {
        @Override
        public Map<String, String> getExtraParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("src", "brand");
            // With no brand, only "src" is sent.
            if (brand != null) {
                params.put("type_id", brand.typeId);
                params.put("type_name", brand.typeName);
                params.put("brand_id", String.valueOf(brand.id));
            }
            return params;
        }

        @Override
        public void onFilterParamChanged(SkuFilterParam skuFilterParam) {
            if (resultFragment != null) {
                // Sends the sort bar's current tab along with the new filter, so the fragment gets
                // both together.
                resultFragment.setSourceAndFilter(sortItem.getTab(), skuFilterParam);
            }
        }
    };

    /**
     * Only product cards react; any other item type in the list is ignored, as is a product
     * without a detail.
     */
    private void onItemClicked(BaseItemView view) {
        IndexedItem model = view.getData2();
        Object object = model.getItem();
        if (object instanceof ShopSkuSearchProductItemView.ProductData) {
            SkuDetail skuDetail = ((ShopSkuSearchProductItemView.ProductData) object).getDetail();
            if (skuDetail == null) {
                return;
            }

            // An empty link falls back to the detail URI built from the SKU itself; otherwise the
            // link carried by the SKU is parsed and routed as is.
            if (TextUtils.isEmpty(skuDetail.linkUrl)) {
                Router.handleUrlWithContext(Router.sneakerDetailUri(skuDetail), this);
            } else {
                Router.handleUrlWithContext(Uri.parse(skuDetail.linkUrl), this);
            }
        }
    }

    /**
     * Copies up to four known keys (channel, recommend_key, from_recommend_key, position) from the
     * scene enter extras. It then marks this page as the recommend source and logs the enter
     * event; onDestroy clears that marker, so the two calls pair up over the activity's life.
     */
    private void collectRecommendExtras() {
        Map<String, String> recommendExtras = SceneModuleConfig.getEnterExtras();
        if (recommendExtras.size() > 0) {
            if (recommendExtras.containsKey("channel")) {
                this.recommendExtras.put("channel", recommendExtras.get("channel"));
            }
            if (recommendExtras.containsKey("recommend_key")) {
                this.recommendExtras.put("recommend_key", recommendExtras.get("recommend_key"));
            }
            if (recommendExtras.containsKey("from_recommend_key")) {
                this.recommendExtras.put("from_recommend_key", recommendExtras.get("from_recommend_key"));
            }
            if (recommendExtras.containsKey("position")) {
                this.recommendExtras.put("position", recommendExtras.get("position"));
            }
        }
        SceneModuleConfig.updatRecommendPageFrom();
        NiceLogAgent.onXLogEnterEvent("enterGoodsRecommendList");
    }

    @AfterViews
    protected void initViews() {
        // Without a brand there is nothing to query: a toast is shown, and no fragment, sort
        // listener or analytics setup happens.
        if (brand == null) {
            ToastUtils.showToast(this, R.string.operate_failed);
            return;
        }
        setCenterTitle(brand.name);
        // Request parameters that fix the result list to this brand; the numeric id becomes a
        // string, e.g. 42 becomes "42".
        HashMap<String, String> params = new HashMap<>();
        params.put("brand_id", String.valueOf(brand.id));
        params.put("type_name", brand.typeName);
        params.put("type_id", brand.typeId);
        findViewById(R.id.fragment).setBackgroundColor(getResources().getColor(R.color.background_color));
        // The fragment starts on whatever tab the sort bar shows, keeping the two in step.
        resultFragment = SkuSearchResultFragment_.builder().type(SkuSearchResultFragment.ResultType.BRAND)
                .params(params).tab(sortItem.getTab()).outerSort(true).build();
        resultFragment.setOnClickListener(this::onItemClicked);
        replaceFragment(R.id.fragment, resultFragment);
        // Registered after the fragment exists, so filter callbacks find it set.
        sortItem.setOnSelectSortItemListener(sortListener);

        if (brand != null) {
            //init filter
            SkuFilterParam param = new SkuFilterParam();
            param.selectedItemList = new ArrayList<>();
            SkuFilterData.SkuFilterCategoryItem brandItem = new SkuFilterData.SkuFilterCategoryItem();
            brandItem.checked = true;
            brandItem.name = brand.name;
            Map<String, String> brandParamsObject = new HashMap<>();
            brandParamsObject.put("brand_ids", String.valueOf(brand.id));
            brandItem.params = brandParamsObject;
            param.selectedItemList.add(brandItem);
            sortItem.setFilterParam(param);
        }

        collectRecommendExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SceneModuleConfig.clearRecommendPageFrom();
    }

    /**
     * Returns the field itself, not a copy, so callers see later changes and share their own
     * edits.
     */
    public Map<String, String> getRecommendExtras() {
        return recommendExtras;
    }
}
