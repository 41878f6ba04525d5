/*
 * Shows the SKU search fragment in a bare container screen, passing it the search type, new-sell
 * flag and product type received as launch extras. initFragment runs once views exist and builds
 * the fragment from those fields. onActivityResult passes results on to that fragment, so results
 * of screens it started reach it.
 */
package com.quaronia.main.shop.publishsearch;

import android.content.Intent;
import android.os.Bundle;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_fragment_container_no_title)
public class PublishSkuSearchActivity extends BaseActivity {

    @Extra
    public SearchType searchType;
    @Extra
    public boolean isNewSell;
    @Extra
    public String productType;

    private PublishSkuSearchFragment fragment;

    public enum SearchType{
        PUBLISH, WANT, OWN,SALE,STORAGE_APPLY
    }

    @AfterViews
    protected void initFragment() {
        // Full-screen mode is on only for the PUBLISH search type.
        ScreenUtils.setFullScreen(this, searchType == SearchType.PUBLISH);
        applyWhiteStatusBar(this);

        fragment = PublishSkuSearchFragment_.builder()
                .searchType(searchType)
                .isNewSell(isNewSell)
                .productType(productType)
                .build();
        replaceFragment(R.id.fragment, fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is null until initFragment has run.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged on every creation, before the layout is set and the fragment built.
        SkuSellLogHelper.logFunctionTap(this, "create_goods");
    }
}
