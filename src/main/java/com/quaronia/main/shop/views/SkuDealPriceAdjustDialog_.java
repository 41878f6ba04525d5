/*
 * Extends SkuDealPriceAdjustDialog with the view and argument wiring that the AndroidAnnotations
 * API expects. onCreate reads jsonParams and orderType from the argument Bundle into the inherited
 * fields and registers for view-changed notification. onCreateView keeps the root view, inflating
 * fragment_sku_deal_price_adjust if the superclass returns none. onViewCreated fires
 * onViewChanged, which fills the inherited view fields, attaches the four click handlers and then
 * calls initViews. The nested builder writes the same two keys that readArguments_ reads.
 */
package com.quaronia.main.shop.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.DrawableCenterTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDealPriceAdjustDialog_ extends SkuDealPriceAdjustDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * These key names must match between the builder and readArguments_.
     */
    public final static java.lang.String JSON_PARAMS_ARG = "jsonParams";

    public final static java.lang.String ORDER_TYPE_ARG = "orderType";

    private final OnViewChangedNotifier viewChangedHolder = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier while init_ and super.onCreate run, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHolder);
        // Arguments are read before super.onCreate, so jsonParams and orderType are set before any
        // superclass code in onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v == null) {
            // Inflated without attaching, because the fragment manager adds it to container.
            v = inflater.inflate(R.layout.fragment_sku_deal_price_adjust, container, false);
        }
        rootView = v;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged only once the root view exists, since lookups return null before
        // that.
        viewChangedHolder.notifyViewChanged(this);
    }

    public static SkuDealPriceAdjustDialog_ .SkuDealPriceAdjustDialogBuilder builder() {
        return new SkuDealPriceAdjustDialogBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored the root view.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null and skips its listener. A view of
        // another type at an id throws ClassCastException on the cast.
        descList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_desc));
        submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_submit));
        allDealText = ((DrawableCenterTextView) hasViews.internalFindViewById(R.id.tv_all_deal));
        indicatorLayout = ((IndicatorLayout) hasViews.internalFindViewById(R.id.indicator_layout));
        autoTipView = hasViews.internalFindViewById(R.id.view_auto_tip);
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        {
            // The cancel button and close icon are not kept in fields; they only receive click
            // handlers.
            View view = hasViews.internalFindViewById(R.id.btn_cancel);
            View view_ = hasViews.internalFindViewById(R.id.iv_close);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDealPriceAdjustDialog_.this.onCancelClick();
                    }

                }
                );
            }
            if (submitButton!= null) {
                submitButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDealPriceAdjustDialog_.this.onSubmitClick();
                    }

                }
                );
            }
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDealPriceAdjustDialog_.this.onCloseClick();
                    }

                }
                );
            }
            if (allDealText!= null) {
                allDealText.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDealPriceAdjustDialog_.this.onRecordClick();
                    }

                }
                );
            }
        }
        // Called after all fields and listeners are set, because initViews uses indicatorLayout
        // and viewPager and starts the price request.
        initViews();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(JSON_PARAMS_ARG)) {
                jsonParams = args.getString(JSON_PARAMS_ARG);
            }
            if (args.containsKey(ORDER_TYPE_ARG)) {
                // orderType travels as a Serializable; a Bundle without the key leaves it null.
                orderType = ((SkuDealPriceAdjustDialog.PriceAdjustOrderType) args.getSerializable(ORDER_TYPE_ARG));
            }
        }
    }

    public static class SkuDealPriceAdjustDialogBuilder
        extends FragmentBuilder<SkuDealPriceAdjustDialog_ .SkuDealPriceAdjustDialogBuilder, SkuDealPriceAdjustDialog>
    {


        @Override
        public SkuDealPriceAdjustDialog build() {
            // Builds this subclass so the wiring above runs, with the builder's Bundle attached as
            // the arguments.
            SkuDealPriceAdjustDialog_ fragment_ = new SkuDealPriceAdjustDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SkuDealPriceAdjustDialog_ .SkuDealPriceAdjustDialogBuilder jsonParams(String jsonParams) {
            args.putString(JSON_PARAMS_ARG, jsonParams);
            return this;
        }

        public SkuDealPriceAdjustDialog_ .SkuDealPriceAdjustDialogBuilder orderType(SkuDealPriceAdjustDialog.PriceAdjustOrderType orderType) {
            args.putSerializable(ORDER_TYPE_ARG, orderType);
            return this;
        }

    }

}
