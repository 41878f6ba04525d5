/*
 * Header above the stock list that shows a title and a right-hand label from a SaleListData item.
 * Tapping the label logs an event, sets the scene module and routes to the "more" link. bindData
 * stores the item in saleListData and the click path reads it later, so taps before a bind do
 * nothing.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SaleListData;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * <pre>
 *     desc   : 我的库存 头部
 * </pre>
 */
@EViewGroup(R.layout.item_stock_view_header)
public class MyStockViewHeader extends BaseItemView {

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.tv_right)
    TextView rightView;

    /**
     * Last bound item, kept for openMore.
     */
    SaleListData saleListData;

    public MyStockViewHeader(Context context) {
        super(context);
    }

    private void logAllStockClick() {
        // The all-stock event is sent with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        try {
            NiceLogAgent.onXLogEvent("click_transfer_suggest_list_all_stock", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openMore() {
        // The item, its more entry and a non-empty link must all be present. Otherwise the tap
        // neither logs nor navigates.
        if(saleListData != null && saleListData.more != null && !TextUtils.isEmpty(saleListData.more.linkUrl)) {
            logAllStockClick();
            SceneModuleConfig.setCurrentModule("good_price_recommend_my_stock_card");
            Router.handleUrlWithContext(Uri.parse(saleListData.more.linkUrl), getContext());
        }
    }
    @Override
    protected void bindData() {
        // A null data holder, an item of another type or a missing view throws inside the try and
        // is only printed.
        try {
            saleListData = (SaleListData) data.getItem();
            if(saleListData == null) {
                return;
            }
            // An empty title or name leaves the label with its current text.
            if(!TextUtils.isEmpty(saleListData.title)) {
                titleView.setText(saleListData.title);
            }
            if(saleListData.more != null) {
                if(!TextUtils.isEmpty(saleListData.more.name)) {
                    rightView.setText(saleListData.more.name);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onMoreClick(View view) {
        openMore();
    }

    @AfterViews
    public void initClickListeners() {
        // Runs after the view lookups, so rightView must already be assigned here.
        rightView.setOnClickListener(view -> onMoreClick(view));
    }
}
