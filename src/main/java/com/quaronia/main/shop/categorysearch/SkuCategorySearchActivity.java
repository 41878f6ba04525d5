/*
 * Hosts the category search screen: once views exist it styles the window and puts a
 * SkuCategorySearchFragment_ built from the category ids, name and select-old flag into
 * R.id.fragment. It then copies recommendation context from SceneModuleConfig's enter extras and
 * logs an enter event. The copied values stay in recommendParams, which SkuCategorySearchAdapter
 * merges into its exposure and click parameters through getRecommendParams.
 */
package com.quaronia.main.shop.categorysearch;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_fragment_container_no_title)
public class SkuCategorySearchActivity extends TitledActivity {
    @Extra
    protected String categoryIds;
    @Extra
    protected String categoryName;
    @Extra
    public boolean isSelectOld;

    /**
     * Holds only the channel, recommend_key, from_recommend_key and position entries copied on
     * entry, and stays empty when the enter extras are null, empty or lack all four keys.
     */
    private HashMap<String, String> recommendParams = new HashMap<>();

    @AfterViews
    protected void initViews() {
        applyWhiteStatusBar(this);
        this.getWindow().setBackgroundDrawableResource(R.color.background_color);
        replaceFragment(R.id.fragment,
                SkuCategorySearchFragment_.builder()
                        .categoryIds(this.categoryIds)
                        .categoryName(this.categoryName)
                        .isSelectOld(this.isSelectOld)
                        .build());
        this.collectEnterExtras();
    }

    private void collectEnterExtras() {
        Map<String, String> params = SceneModuleConfig.getEnterExtras();
        // Only keys present in the enter extras are copied, and the enter event below is logged
        // whether or not any were.
        if (params != null && params.size() > 0) {
            if (params.containsKey("channel")) {
                this.recommendParams.put("channel", params.get("channel"));
            }
            if (params.containsKey("recommend_key")) {
                this.recommendParams.put("recommend_key", params.get("recommend_key"));
            }
            if (params.containsKey("from_recommend_key")) {
                this.recommendParams.put("from_recommend_key", params.get("from_recommend_key"));
            }
            if (params.containsKey("position")) {
                this.recommendParams.put("position", params.get("position"));
            }
        }
        NiceLogAgent.onXLogEnterEvent("enterGoodsCustomizedSearchResult");
    }

    /**
     * Returns the field itself rather than a copy, so a caller sees the same map the activity
     * holds.
     */
    public Map<String, String> getRecommendParams() {
        return this.recommendParams;
    }
}
