/*
 * Shows a dismissible tip bar above the good price list. Whether the bar appears comes from a
 * stored flag that defaults to true and is read once in initViews. Tapping close hides the bar and
 * stores false, so instances created later start hidden. bindData only replaces the tip text when
 * the bound item has a non-empty tip.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SaleListData;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.my_good_price_tips)
public class MyGoodPriceTipsView extends BaseItemView {
    @ViewById(R.id.rl_top_tips)
    RelativeLayout topTipsLayout;
    @ViewById(R.id.tv_top_tips)
    TextView topTipsText;

    @ViewById(R.id.iv_close_top_tips)
    ImageView closeButton;

    SaleListData saleListData;

    public MyGoodPriceTipsView(Context context) {
        super(context);
    }

    /**
     * reset tips visibility
     */
    private void refreshVisibility() {
        // Read only when the views are set up, so closing the bar in one instance does not hide
        // another instance already on screen.
        boolean canShow = LocalDataPrvdr.getBoolean("KEY_GOOD_PRICE_LIST_TOP_TIPS_CAN_SHOW", true);
        if (canShow) {
            topTipsLayout.setVisibility(View.VISIBLE);
        } else {
            topTipsLayout.setVisibility(View.GONE);
        }
    }

    private void bindCloseListener() {
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        topTipsLayout.setVisibility(View.GONE);
        // Persisting false keeps the bar hidden in every view set up after this tap.
        LocalDataPrvdr.set("KEY_GOOD_PRICE_LIST_TOP_TIPS_CAN_SHOW", false);
    }

    @Override
    protected void bindData() {
        try {
            // A wrong item type throws here and is printed, leaving the previous text in place.
            saleListData = (SaleListData) data.getItem();
            if (saleListData == null) {
                return;
            }
            if (!TextUtils.isEmpty(saleListData.tip)) {
                topTipsText.setText(saleListData.tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initialize views
     */
    @AfterViews
    public void initViews() {
        refreshVisibility();
        bindCloseListener();

    }
}
