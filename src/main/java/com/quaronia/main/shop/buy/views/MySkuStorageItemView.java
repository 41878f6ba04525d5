/*
 * Renders one stock entry of the suggestion list as a card with cover, size, price, highest bid
 * and at most one activity tag, and handles taps on it. bindData stores the row in goodsList and
 * fills the views. onStockClick later reads that stored row to log the tap, then shows a guide
 * dialog, routes to the row's link or shows its toast. The view fields are only assigned by
 * MySkuStorageItemView_, which inflates the layout, so cards are made through
 * MySkuStorageItemView_.build.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_my_sku_storage_item)
public class MySkuStorageItemView extends RelativeLayout implements ViewWrapper.ViewBinder< MyBidSuggestListData.GoodsList> {

    private static final String TAG = "MySkuStorageItemView";

    @ViewById(R.id.root_view)
    protected RelativeLayout rootView;

    @ViewById(R.id.iv_cover)
    protected SquareDraweeView coverView;

    @ViewById(R.id.ll_activity_icon)
    protected LinearLayout activityIconLayout;

    @ViewById(R.id.tv_price)
    protected TextView priceView;

    @ViewById(R.id.tv_size)
    protected TextView sizeView;

    @ViewById(R.id.tv_max_price)
    protected TextView maxPriceView;

    /**
     * Last row passed to bindData. It stays null until a non-null row is bound, and while it is
     * null both logging and click handling return early.
     */
    MyBidSuggestListData.GoodsList goodsList;

    /**
     * Builds a small rounded label whose text and background colors are hex strings given a "#"
     * prefix. Color.parseColor throws IllegalArgumentException on a value it cannot parse, and
     * showActivityIcons catches that.
     */
    private NiceEmojiTextView createActivityIconView(SkuDetail.ActivityIcon activityIcon, int index, int length) {
        NiceEmojiTextView view = new NiceEmojiTextView(getContext());
        view.setPadding(ScreenUtils.dp2px(3),ScreenUtils.dp2px(1),ScreenUtils.dp2px(3),ScreenUtils.dp2px(1));
        view.setText(activityIcon.text);
        view.setTextSize(9f);
        view.setTextColor(Color.parseColor("#" + activityIcon.textColor));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(ScreenUtils.dp2px(2));
        drawable.setColor(Color.parseColor("#" + activityIcon.bgColor));
        view.setBackground(drawable);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the last label of a run gets no right margin. With length 3, indexes 0 and 1 get
        // 4dp and index 2 gets 0.
        params.rightMargin = index == length - 1 ? 0 : ScreenUtils.dp2px(4);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Packs the three identifiers under goods_id, size_id and stock_id for
     * SceneModuleConfig.setEnterExtras. HashMap accepts null values, so a null id is stored as
     * null.
     */
    private Map<String, String> buildStockParams(String goodsId, String sizeId, String stockId) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("goods_id", goodsId);
            params.put("size_id", sizeId);
            params.put("stock_id", stockId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    private void logStockClick() {
        if(goodsList == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            // String concatenation turns a null stockId into the text null, and a missing
            // goodsInfo sends an empty sku.
            params.put("stock_id", goodsList.stockId + "");
            params.put("sku", goodsList.goodsInfo != null ? goodsList.goodsInfo.sku : "");

            NiceLogAgent.onXLogEvent("click_transfer_suggest_list_stock_item", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showActivityIcons(SkuDetail.ActivityIcon icon) {
        if(activityIconLayout == null) {
            return;
        }
        // The container is cleared on every call, so tags from a previously bound row never stay
        // behind when the card is reused.
        activityIconLayout.removeAllViews();
        //活动图标
        if (icon != null && !TextUtils.isEmpty(icon.text)) {
            activityIconLayout.setVisibility(View.VISIBLE);
            try {
                // Passing index 0 of length 1 marks the only label as last, so it gets no trailing
                // margin.
                activityIconLayout.addView(createActivityIconView(icon, 0, 1));
            } catch (IllegalArgumentException e) {
                // A malformed color throws before addView, so the container stays empty and is
                // hidden.
                activityIconLayout.setVisibility(View.GONE);
            }
        } else {
            activityIconLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The activity tag is always refreshed, and hidden when the icon is null. Each other field is
     * written only when its value is non-empty. Otherwise the view keeps whatever content it already has.
     */
    @Override
    public void bindData(MyBidSuggestListData.GoodsList itemObject) {
        // A null row is ignored and leaves the previous row's data and click target in place.
        if(itemObject == null) {
            return;
        }
        goodsList = itemObject;
        showActivityIcons(itemObject.icon);
        if(!TextUtils.isEmpty(itemObject.maxBid)) {
            maxPriceView.setText(itemObject.maxBid);
        }
        if(!TextUtils.isEmpty(itemObject.price)) {
            priceView.setText(itemObject.price);
        }
        if(itemObject.goodsInfo != null) {
            if(!TextUtils.isEmpty(itemObject.goodsInfo.cover)) {
                coverView.setUri(Uri.parse(itemObject.goodsInfo.cover));
            }
            if(!TextUtils.isEmpty(itemObject.goodsInfo.size)) {
                // Sizes longer than six characters are cut to the first six, for example "EU 42.5
                // wide" becomes "EU 42.". The cut value is written back into goodsInfo, so the
                // bound model holds the shortened size afterwards.
                if(itemObject.goodsInfo.size.length() > 6) {
                    itemObject.goodsInfo.size = itemObject.goodsInfo.size.substring(0, 6);
                }
                sizeView.setText(itemObject.goodsInfo.size);
            }
        }
    }


    /**
     * The choice follows a fixed order. A guide alert with a non-null item comes first, then a
     * non-empty linkUrl, then a non-empty toast. With none of these the tap is only logged.
     */
    @Click(R.id.root_view)
    protected void onStockClick() {
        if(goodsList == null) {
            return;
        }

        // Logging runs before any branch, so every tap on a bound row is logged even when nothing
        // else happens.
        logStockClick();
        if(goodsList.openGuideAlert && goodsList.guideAlertItem != null) {
            // The dialog needs a support fragment manager. In any other context the guide branch
            // does nothing, and the link is not tried either.
            if(getContext() instanceof AppCompatActivity) {
                StockSellNowTipDialog.show(
                        ((AppCompatActivity) getContext()).getSupportFragmentManager(),
                        goodsList.guideAlertItem);
            }
        } else {
            if(!TextUtils.isEmpty(goodsList.linkUrl)) {
                // Scene module and extras are recorded only when a positive goods id, a size id
                // and a stock id are all present. A goods id of 0 still navigates, just without
                // them.
                if( goodsList.goodsInfo != null && goodsList.goodsInfo.id > 0 && !TextUtils.isEmpty(goodsList.sizeId) && !TextUtils.isEmpty(goodsList.stockId)) {
                    SceneModuleConfig.setCurrentModule("good_price_recommend_my_stock_card");

                    String goodsId = goodsList.goodsInfo.id + "";
                    String sizeId = goodsList.sizeId;
                    String stockId = goodsList.stockId;
                    SceneModuleConfig.setEnterExtras(buildStockParams(goodsId, sizeId, stockId));
                }

                Router.handleUrlWithContext(Uri.parse(goodsList.linkUrl), getContext());
            } else if(!TextUtils.isEmpty(goodsList.toast)){
                Toaster.show(goodsList.toast);
            }
        }
    }

    public MySkuStorageItemView(Context context) {
        super(context);
    }
}
