/*
 * Screen that picks brand and category filters. It builds a filter fragment from the incoming
 * lists, and on submit posts the selections on the default EventBus, then closes. Clear only
 * resets the fragment, and close exits without posting anything.
 */
package com.quaronia.main.shop.discover;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.search.fragments.ShopDiscoverFilterFragment;
import com.quaronia.main.shop.search.fragments.ShopDiscoverFilterFragment_;

import app.events.StringListPair;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 品牌和分类过滤
 */
@EActivity(R.layout.activity_shop_discover_filter)
public class ShopDiscoverFilterActivity extends BaseActivity {
    @Extra
    protected ArrayList<String> filterBrands;

    @Extra
    protected ArrayList<String> filterCategories;

    private ShopDiscoverFilterFragment filterFragment;

    @AfterViews
    protected void setupFilterFragment() {
        // filterBrands and filterCategories are null when the caller set no extra, so the fragment
        // must cope with null lists.
        filterFragment = ShopDiscoverFilterFragment_.builder()
                .setFilterBrands(filterBrands)
                .setFilterCategories(filterCategories)
                .build();
        // The fragment is kept in a field, because the submit and clear handlers read from and
        // reset this same instance.
        replaceFragment(R.id.container, filterFragment);
        applyWhiteStatusBar(this);
    }

    @Click(R.id.btn_submit)
    protected void onConfirmClick() {
        StringListPair data = new StringListPair();
        // The pair is filled crosswise: second holds brand ids and first holds category ids.
        // Subscribers read it in that layout.
        data.second = filterFragment.getSelectedBrandIds();
        data.first = filterFragment.getSelectedCategoryIds();
        EventBus.getDefault().post(data);
        // Finishing right after posting means the event is the only result; no activity result is
        // set.
        this.finish();
    }

    @Click(R.id.btn_clear)
    protected void onClearClick() {
        filterFragment.clearSelection();
    }

    @Click(R.id.btn_close)
    protected void onCloseClick() {
        this.finish();
    }
}
