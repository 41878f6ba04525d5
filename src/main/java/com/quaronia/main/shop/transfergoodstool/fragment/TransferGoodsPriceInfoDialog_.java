/*
 * Subclass of TransferGoodsPriceInfoDialog that binds the annotated view fields by id and then
 * calls initViews. In onCreate it registers itself with its own OnViewChangedNotifier while the
 * parent runs. In onViewCreated that notifier calls onViewChanged, which looks up each view under
 * rootView and assigns the fields. Instances come from Builder, which creates this subclass and
 * attaches the builder's arguments.
 */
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

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TransferGoodsPriceInfoDialog_ extends TransferGoodsPriceInfoDialog
        implements HasViews, OnViewChangedListener {
    /**
     * Owned by each instance. It holds this fragment as its listener, so notifyViewChanged reaches
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    private View rootView;

    /**
     * The saved state is not used. Registration goes to whichever notifier is current, which
     * onCreate has just set to this instance's own.
     */
    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if rootView is not set yet, so this must run only after
        // onCreateView.
        tempView = hasViews.internalFindViewById(R.id.view_temp);
        titleText = (TextView)hasViews.internalFindViewById(R.id.tv_title);
        closeIcon = (ImageView)hasViews.internalFindViewById(R.id.iv_close);
        titleBar = (RelativeLayout)hasViews.internalFindViewById(R.id.rl_title_bar);
        goodsImage = (RemoteDraweeView)hasViews.internalFindViewById(R.id.iv_goods);
        goodsName = (TextView)hasViews.internalFindViewById(R.id.tv_goods_name);
        skuText = (TextView)hasViews.internalFindViewById(R.id.tv_sku);
        sizeText = (TextView)hasViews.internalFindViewById(R.id.tv_size);
        goodsInfoLayout = (RelativeLayout)hasViews.internalFindViewById(R.id.rl_goods_info);
        sizePriceInfo = (LinearLayout)hasViews.internalFindViewById(R.id.ll_size_price_info);
        bidImage = (RemoteDraweeView)hasViews.internalFindViewById(R.id.iv_bid);
        bidTop = (TextView)hasViews.internalFindViewById(R.id.tv_bid_top);
        bidTopLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_bid_top);
        bidPriceLabel = (TextView)hasViews.internalFindViewById(R.id.tv_bid_price_label);
        bidPrice = (TextView)hasViews.internalFindViewById(R.id.tv_bid_price);
        bidButton = (TextView)hasViews.internalFindViewById(R.id.tv_bid);
        bidLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_bid);
        buyImage = (RemoteDraweeView)hasViews.internalFindViewById(R.id.iv_buy);
        buyTop = (TextView)hasViews.internalFindViewById(R.id.tv_buy_top);
        buyTopLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_buy_top);
        buyPriceLabel = (TextView)hasViews.internalFindViewById(R.id.tv_buy_price_label);
        buyPrice = (TextView)hasViews.internalFindViewById(R.id.tv_buy_price);
        buyButton = (TextView)hasViews.internalFindViewById(R.id.tv_buy);
        buyLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_buy);
        bottomContainer = (LinearLayout)hasViews.internalFindViewById(R.id.ll_bottom_container);
        contentLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_content);
        // Called last, so initViews sees every field assigned.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that registration in the next line lands on
        // it. The previous notifier is kept for restoring.
        OnViewChangedNotifier previousViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier once the parent's onCreate returns, so registrations made
        // elsewhere do not reach this instance.
        OnViewChangedNotifier.replaceNotifier(previousViewChangeNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the annotated layout only when the parent supplies no view. A parent view takes
        // precedence.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_transfer_goods_price_info_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, when rootView is set. It triggers onViewChanged
        // and, through it, initViews.
        viewChangeNotifier.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a root view.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /**
     * Its build method returns the subclass typed as the parent, with the arguments collected on
     * the builder.
     */
    public static class Builder extends FragmentBuilder<Builder, TransferGoodsPriceInfoDialog> {
        @Override
        public TransferGoodsPriceInfoDialog build() {
            TransferGoodsPriceInfoDialog_ fragment_ = new TransferGoodsPriceInfoDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
