/*
 * Shows the user photos for one goods item in a thumbnail list fragment and updates its title and
 * sku header from EventBus events. initViews registers for events, sets the title and adds the
 * fragment; onDestroy unregisters, so events only arrive between the two.
 */
package com.quaronia.main.shop.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.fragments.ShowThumbnailListScrollableFragment;
import com.quaronia.main.helpers.events.ImageCountEvent;
import com.quaronia.main.helpers.events.SkuSelectedEvent;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuItemView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import text.TwoLineTextHelper;

@EActivity(R.layout.activity_shop_sku_ugc)
public class ShopSkuUGCActivity extends TitledActivity {
    @Extra
    protected long showId;
    @Extra
    protected long goodsId;
    @Extra
    protected String title;
    @Extra
    protected String source;
    @Extra
    protected long ugcNum;
    @ViewById(R.id.view_sku_info)
    protected ResultAllHeaderSkuItemView skuInfoView;

    @AfterViews
    protected void initViews() {
        EventBus.getDefault().register(this);
        if (TextUtils.isEmpty(title)) {
            // An empty title extra falls back to a fixed default center title.
            setCenterTitle("上身照");
        } else {
            TwoLineTextHelper.setAdaptiveText(title, titleView);
        }

        // Arguments for the list fragment: the SHOP_SKU_UGC list type, showId under "id" and the
        // source string.
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ShowListFragmentType.SHOP_SKU_UGC);
        bundle.putLong("id", showId);
        bundle.putString("source", source);

        replaceFragment(R.id.fragment, ShowThumbnailListScrollableFragment.newInstance(bundle));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageCountEvent event) {
        // Ignores events once the activity is finishing or destroyed, and keeps the current title
        // when the event carries no title.
        if (!isFinishing() && !isDestroyed() && event != null && !TextUtils.isEmpty(event.title)) {
            TwoLineTextHelper.setAdaptiveText(event.title, titleView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuSelectedEvent event) {
        // The sku header is only filled when a source extra was given; if setData throws, the
        // header is hidden rather than the exception escaping the event handler.
        if (!isFinishing() && !isDestroyed() && !TextUtils.isEmpty(this.source) && event != null
                && event.skuItem != null && skuInfoView != null) {
            try {
                this.skuInfoView.setData(event.skuItem);
                this.skuInfoView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                this.skuInfoView.setVisibility(View.GONE);
            }
        }
    }
}
