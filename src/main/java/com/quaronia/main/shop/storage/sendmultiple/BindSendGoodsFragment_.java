/*
 * Subclass that fills the four argument fields, binds the layout's views and click handlers, and
 * offers a builder for the arguments. onCreate registers this instance on its own notifier, and
 * onViewCreated fires it. onViewChanged then looks up each view, attaches the close, back and bind
 * listeners, and calls initViews, so initViews runs with the views bound. onDestroyView clears
 * every view field so no destroyed view is kept.
 */
package com.quaronia.main.shop.storage.sendmultiple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BindSendGoodsFragment_
        extends BindSendGoodsFragment
        implements HasViews, OnViewChangedListener
{

    public final static String ARG_HIDE_BACK_ICON = "hideBackIcon";
    public final static String ARG_ADDRESS_ID = "addressId";
    public final static String ARG_EXPRESS_COMPANY = "expressCompany";
    public final static String ARG_BIND_EXPRESS_NUM = "bindExpressNum";

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static SendGoodsFragmentBuilder builder() {
        return new SendGoodsFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only for the duration of super.onCreate, so the registration in initInjection
        // attaches to this fragment's notifier. The earlier notifier is put back afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, the screen layout is inflated here without attaching
        // it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bind_send_goods, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds views and then calls initViews.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, internalFindViewById returns null, and setExpressNumAndAddress skips updates
        // because orderNumText is null.
        rootView = null;
        backButton = null;
        closeButton = null;
        bindGoodsNumText = null;
        orderNumText = null;
        indicatorLayout = null;
        bindButton = null;
        viewPager = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through internalFindViewById, so they find only views under the root stored
        // by onCreateView.
        backButton = (ImageView) hasViews.internalFindViewById(R.id.iv_back);
        closeButton = (ImageView) hasViews.internalFindViewById(R.id.iv_close);
        bindGoodsNumText = (TextView) hasViews.internalFindViewById(R.id.tv_bind_goods_num);
        orderNumText = (TextView) hasViews.internalFindViewById(R.id.tv_order_num);
        indicatorLayout = (IndicatorLayout) hasViews.internalFindViewById(R.id.indicator_layout);
        bindButton = (TextView) hasViews.internalFindViewById(R.id.tv_bind_btn);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewpager);
        View view_close = closeButton;
        // A listener is attached only when the view exists in the layout; a missing view is left
        // without one.
        if (view_close != null) {
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }
            });
        }
        View view_back = backButton;
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        View view_bindbtn = bindButton;
        if (view_bindbtn != null) {
            view_bindbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmBindClicked();
                }
            });
        }
        // Called last, because initViews reads backButton, indicatorLayout, viewPager and
        // orderNumText.
        initViews();
    }

    private void restoreArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Each field keeps its declared default when its key is absent. For example, with no
            // hideBackIcon key it stays false and the back icon shows.
            if (args_.containsKey(ARG_HIDE_BACK_ICON)) {
                hideBackIcon = args_.getBoolean(ARG_HIDE_BACK_ICON);
            }
            if (args_.containsKey(ARG_ADDRESS_ID)) {
                addressId = args_.getString(ARG_ADDRESS_ID);
            }
            if (args_.containsKey(ARG_EXPRESS_COMPANY)) {
                expressCompany = args_.getString(ARG_EXPRESS_COMPANY);
            }
            if (args_.containsKey(ARG_BIND_EXPRESS_NUM)) {
                bindExpressNum = args_.getString(ARG_BIND_EXPRESS_NUM);
            }
        }
    }

    public static class SendGoodsFragmentBuilder
            extends FragmentBuilder<SendGoodsFragmentBuilder, BindSendGoodsFragment>
    {


        @Override
        public BindSendGoodsFragment build() {
            BindSendGoodsFragment_ fragment_ = new BindSendGoodsFragment_();
            // The builder setters write into args, so the fields are restored from the arguments
            // in onCreate, including after recreation.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SendGoodsFragmentBuilder withAddressId(String addressId) {
            args.putString(ARG_ADDRESS_ID, addressId);
            return this;
        }

        public SendGoodsFragmentBuilder setBindExpressNum(String bindExpressNum) {
            args.putString(ARG_BIND_EXPRESS_NUM, bindExpressNum);
            return this;
        }

        public SendGoodsFragmentBuilder withExpressCompany(String expressCompany) {
            args.putString(ARG_EXPRESS_COMPANY, expressCompany);
            return this;
        }

        public SendGoodsFragmentBuilder setHideBackIcon(boolean hideBackIcon) {
            args.putBoolean(ARG_HIDE_BACK_ICON, hideBackIcon);
            return this;
        }

    }

}
