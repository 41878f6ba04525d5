/*
 * Hosts a post list fragment for one goods item, built from the goodsId and type extras and placed
 * into the fragment container once views are ready.
 */
package com.quaronia.main.shop.detail;

import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.detail.fragment.ShopSkuPostListFragment;
import com.quaronia.main.shop.detail.fragment.ShopSkuPostListFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import text.TwoLineTextHelper;

@EActivity(R.layout.activity_sku_post_list)
public class ShopSkuPostListActivity extends TitledActivity {

    @Extra
    public long goodsId;
    @Extra
    public String type;
    private ShopSkuPostListFragment postListFragment;

    /**
     * A non-empty icon string wins and is set as the center title; otherwise the text is laid out
     * by the two-line helper in the title view.
     */
    public void showTextOrImage(String icon, String text) {
        if (!TextUtils.isEmpty(icon)) {
            setCenterTitle(icon);
        } else {
            TwoLineTextHelper.setAdaptiveText(text, this.titleView);
        }
    }

    @AfterViews
    public void initView() {
        postListFragment = ShopSkuPostListFragment_.builder()
                .withGoodsId(goodsId)
                .withType(type)
                .build();
        this.replaceFragment(R.id.fragment, postListFragment);
    }
}
