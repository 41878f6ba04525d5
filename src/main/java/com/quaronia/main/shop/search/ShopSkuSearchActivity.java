/*
 * Hosts the shop search screen. It takes its search inputs as intent extras and hands them to a
 * ShopSkuSearchFragment placed in the layout's fragment container. While it lives, it marks the
 * search page as the source page in SceneModuleConfig. It also copies a few entry tracking values
 * into a map that other code reads through getExtraParams.
 */
package com.quaronia.main.shop.search;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 独立的搜索页面
 */
@EActivity(R.layout.activity_fragment_container_no_title)
public class ShopSkuSearchActivity extends BaseActivity {

    @Extra
    public String searchKey;
    @Extra
    public String searchType = "";
    @Extra
    public boolean selectOld;
    @Extra
    public String searchCategory = "";
    @Extra
    public String minPrice = "";
    @Extra
    public String maxPrice = "";
    @Extra
    public HashMap<String, String> params;

    /**
     * Filled only by collectEnterExtras; getExtraParams returns this map itself, not a copy.
     */
    private HashMap<String, String> extraParams = new HashMap<>();

    private void collectEnterExtras() {
        Map<String, String> enterExtras = SceneModuleConfig.getEnterExtras();
        // Copies at most the four named keys; a key absent from the entry extras leaves no entry
        // here.
        if (enterExtras.size() > 0) {
            if (enterExtras.containsKey("channel")) {
                extraParams.put("channel", enterExtras.get("channel"));
            }
            if (enterExtras.containsKey("recommend_key")) {
                extraParams.put("recommend_key", enterExtras.get("recommend_key"));
            }
            if (enterExtras.containsKey("from_recommend_key")) {
                extraParams.put("from_recommend_key", enterExtras.get("from_recommend_key"));
            }
            if (enterExtras.containsKey("position")) {
                extraParams.put("position", enterExtras.get("position"));
            }
        }
    }

    @AfterViews
    protected void initViews() {
        setupWhiteStatusBar(findViewById(R.id.fragment));

        collectEnterExtras();

        // The fragment gets the extras as they stand at this point; the empty string defaults pass
        // through when the caller set no value.
        ShopSkuSearchFragment fragment = ShopSkuSearchFragment_.builder()
                .searchKey(searchKey)
                .selectOld(selectOld)
                .searchType(searchType)
                .searchMinPrice(minPrice)
                .searchMaxPrice(maxPrice)
                .searchCategory(searchCategory)
                .params(params)
                .build();
        this.replaceFragment(R.id.fragment, fragment);

        //缓存为来源页
        SceneModuleConfig.updateSearchPageFrom();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish so this fade replaces the default exit transition.
        overridePendingTransition(R.anim.fadeout_50, R.anim.hold_50);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling can finish the activity.
        KeyboardUtils.hideSoftInput(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //清除缓存来源页
        SceneModuleConfig.clearSearchPageFrom();
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
