package com.quaronia.main.shop.transfergoodstool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TransferGoodsPriceInfoDialog_ extends TransferGoodsPriceInfoDialog
        implements ViewFinder, ViewChangeListener {
    /**
     * Each fragment has its own notifier, so view-change callbacks reach only this instance.
     */
    private final ViewChangeNotifier viewChangeNotifier = new ViewChangeNotifier();
    private View rootView;

    private void registerViewChangeListener(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        tempView = hasViews.findViewById2(R.id.view_temp);
        titleText = (TextView)hasViews.findViewById2(R.id.tv_title);
        closeIcon = (ImageView)hasViews.findViewById2(R.id.iv_close);
        titleBar = (RelativeLayout)hasViews.findViewById2(R.id.rl_title_bar);
        goodsImage = (RemoteDraweeView)hasViews.findViewById2(R.id.iv_goods);
        goodsName = (TextView)hasViews.findViewById2(R.id.tv_goods_name);
        skuText = (TextView)hasViews.findViewById2(R.id.tv_sku);
        sizeText = (TextView)hasViews.findViewById2(R.id.tv_size);
        goodsInfoLayout = (RelativeLayout)hasViews.findViewById2(R.id.rl_goods_info);
        sizePriceInfo = (LinearLayout)hasViews.findViewById2(R.id.ll_size_price_info);
        bidImage = (RemoteDraweeView)hasViews.findViewById2(R.id.iv_bid);
        bidTop = (TextView)hasViews.findViewById2(R.id.tv_bid_top);
        bidTopLayout = (LinearLayout)hasViews.findViewById2(R.id.ll_bid_top);
        bidPriceLabel = (TextView)hasViews.findViewById2(R.id.tv_bid_price_label);
        bidPrice = (TextView)hasViews.findViewById2(R.id.tv_bid_price);
        bidButton = (TextView)hasViews.findViewById2(R.id.tv_bid);
        bidLayout = (LinearLayout)hasViews.findViewById2(R.id.ll_bid);
        buyImage = (RemoteDraweeView)hasViews.findViewById2(R.id.iv_buy);
        buyTop = (TextView)hasViews.findViewById2(R.id.tv_buy_top);
        buyTopLayout = (LinearLayout)hasViews.findViewById2(R.id.ll_buy_top);
        buyPriceLabel = (TextView)hasViews.findViewById2(R.id.tv_buy_price_label);
        buyPrice = (TextView)hasViews.findViewById2(R.id.tv_buy_price);
        buyButton = (TextView)hasViews.findViewById2(R.id.tv_buy);
        buyLayout = (LinearLayout)hasViews.findViewById2(R.id.ll_buy);
        bottomContainer = (LinearLayout)hasViews.findViewById2(R.id.ll_bottom_container);
        contentLayout = (LinearLayout)hasViews.findViewById2(R.id.ll_content);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while super.onCreate runs, so the listener
        // registers with it. The previous notifier is restored afterwards.
        ViewChangeNotifier previousViewChangeNotifier = ViewChangeNotifier.swapCurrent(viewChangeNotifier);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousViewChangeNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is used only when the superclass supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_transfer_goods_price_info_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the root view exists when fields are bound and data
        // loading begins.
        viewChangeNotifier.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    @Override
    public <T extends View> T findViewById2(int id) {
        // Returns null until onCreateView has set rootView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<Builder, TransferGoodsPriceInfoDialog> {
        @Override
        public TransferGoodsPriceInfoDialog build() {
            // Always builds the generated subclass, because the injection and initViews call live
            // only there.
            TransferGoodsPriceInfoDialog_ fragment_ = new TransferGoodsPriceInfoDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
