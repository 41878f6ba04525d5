/*
 * Extends ShopSkuDetailActivity with injection and view binding: onCreate installs this activity's
 * notifier, registers the listener, copies the "requestInfo" extra into source, runs the
 * superclass onCreate, restores the prior notifier and sets the sku detail layout. Setting the
 * layout fires onViewChanged, which looks up the title bar, comment inputs, four alternative
 * bottom button rows with their buttons and the progress container, hooks clicks on the progress
 * container and the back icon, and finally calls initViews. The builder's requestInfo setter
 * writes the only extra this activity reads, and setIntent re-reads it.
 */
package com.quaronia.main.shop.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.shop.detail.views.DetailBidButton;
import com.quaronia.main.shop.detail.views.DetailBidButtonV3;
import com.quaronia.main.shop.detail.views.DetailBidButtonV4;
import com.quaronia.main.shop.detail.views.DetailBuyButton;
import com.quaronia.main.shop.detail.views.DetailBuyButtonV2;
import com.quaronia.main.shop.detail.views.DetailSellButton;
import com.quaronia.main.shop.detail.views.DetailSellButtonV2;
import com.quaronia.main.shop.detail.views.DetailSellButtonV3;
import com.quaronia.main.shop.views.SkuCommentInputView;
import com.quaronia.main.shop.views.SkuCommentWithShowInputView;
import com.quaronia.ui.keyboard.widget.KPSwitchRootRelativeLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShopSkuDetailActivity_ extends ShopSkuDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key under which the builder stores the string that ends up in the source field.
     */
    public static final String EXTRA_REQUEST_INFO = "requestInfo";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void afterInjectionInit(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * With no extras or no "requestInfo" key, source keeps its current value.
     */
    private void injectExtras_()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("requestInfo"))
            source = bundle.getString("requestInfo");
    }

    public static ShopSkuDetailIntentBuilder intentBuilder(Context context)
    {
        return new ShopSkuDetailIntentBuilder(context);
    }

    public static ShopSkuDetailIntentBuilder intentBuilder(Fragment fragment)
    {
        return new ShopSkuDetailIntentBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // This activity's notifier stays current only between these two calls, which is when
        // afterInjectionInit registers the listener on it.
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        afterInjectionInit(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
        // Set after super.onCreate, so the binding in onViewChanged and initViews run with source
        // already injected.
        setContentView(com.quaronia.main.R.layout.activity_shop_sku_detail);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // Any id missing from the layout leaves its field null, and the casts require each id's
        // view to be of the declared type; for example btn_buy_v3 and btn_buy_v4 must both be
        // DetailBuyButtonV2, and btn_sell_v4 must be DetailSellButtonV3.
        mainView = (KPSwitchRootRelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.main_view);
        titleBarBg = viewfinder.internalFindViewById(com.quaronia.main.R.id.view_titlebar_bg);
        titleText = (NiceEmojiTextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.txt_title);
        commentInputView = (SkuCommentInputView)viewfinder.internalFindViewById(com.quaronia.main.R.id.comment_input_view);
        commentWithShowInputView = (SkuCommentWithShowInputView)viewfinder.internalFindViewById(com.quaronia.main.R.id.comment_with_show_input_view);
        containerLayout = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.rl_container);
        layoutV1 = (LinearLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.ll_v1);
        sellButton = (DetailSellButton)viewfinder.internalFindViewById(com.quaronia.main.R.id.btn_sell);
        buyButton = (DetailBuyButton)viewfinder.internalFindViewById(com.quaronia.main.R.id.btn_buy);
        layoutV2 = (LinearLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.ll_v2);
        sellButtonV2 = (DetailSellButtonV2)viewfinder.internalFindViewById(com.quaronia.main.R.id.btn_sell_v2);
        bidButton = (DetailBidButton)viewfinder.internalFindViewById(com.quaronia.main.R.id.btn_bid);
        buyButtonV2 = (DetailBuyButtonV2)viewfinder.internalFindViewById(com.quaronia.main.R.id.btn_buy_v2);
        layoutV3 = (LinearLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.ll_v3);
        sellButtonV3 = (DetailSellButtonV3)viewfinder.internalFindViewById(com.quaronia.main.R.id.btn_sell_v3);
        buyButtonV3 = (DetailBuyButtonV2)viewfinder.internalFindViewById(com.quaronia.main.R.id.btn_buy_v3);
        bidButtonV3 = (DetailBidButtonV3)viewfinder.internalFindViewById(com.quaronia.main.R.id.btn_bid_v3);
        layoutV4 = (LinearLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.ll_v4);
        sellButtonV4 = (DetailSellButtonV3)viewfinder.internalFindViewById(com.quaronia.main.R.id.btn_sell_v4);
        buyButtonV4 = (DetailBuyButtonV2)viewfinder.internalFindViewById(com.quaronia.main.R.id.btn_buy_v4);
        bidButtonV4 = (DetailBidButtonV4)viewfinder.internalFindViewById(com.quaronia.main.R.id.btn_bid_v4);
        biddingText = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.tv_bidding);
        shareView = viewfinder.internalFindViewById(com.quaronia.main.R.id.iv_share);
        progressContainer = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.rl_progressbar_container);
        // The back icon is only needed for its click handler, so it is kept in a local rather than
        // a field.
        View backView = viewfinder.internalFindViewById(com.quaronia.main.R.id.iv_back);
        // Both click hooks are attached only when their views exist; clicks on the progress
        // container go to onBottomClick and the back icon to onBackClick.
        if (progressContainer != null)
            progressContainer.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBottomClick();
                }
            });
        if (backView != null)
            backView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }
            });
        // Called after every field above is assigned or left null, so initViews runs against the
        // complete binding.
        initViews();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A new intent replaces the stored one and its "requestInfo" value, if present, overwrites
     * source.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        injectExtras_();
    }

    public static class ShopSkuDetailIntentBuilder extends ActivityIntentBuilder<ShopSkuDetailIntentBuilder>
    {

        private Fragment fragment_;

        /**
         * Launches through the fragment when built from one so the fragment receives the result;
         * otherwise through an Activity context with any stored options; a non-Activity context
         * gets a plain start and no result.
         */
        @Override
        public PostActivityStarter startForResult(int i)
        {
            if (fragment_ != null)
            {
                fragment_.startActivityForResult(intent, i);
            } else if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Only setter on this builder; the value is read back into source by injectExtras_.
         */
        public ShopSkuDetailIntentBuilder requestInfo(String s)
        {
            return super.extra("requestInfo", s);
        }

        public ShopSkuDetailIntentBuilder(Context context)
        {
            super(context, ShopSkuDetailActivity_.class);
        }

        /**
         * fragment.getActivity() supplies the context, so build this only while the fragment is
         * attached to its activity.
         */
        public ShopSkuDetailIntentBuilder(Fragment fragment)
        {
            super(fragment.getActivity(), ShopSkuDetailActivity_.class);
            fragment_ = fragment;
        }
    }

}
