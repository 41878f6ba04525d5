package com.quaronia.main.shop.customerservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CustomerServiceSelectOrderHeadConfig;
import com.quaronia.main.shop.customerservice.views.SelectOrderSubTabView;

import app.viewbinding.b_2;
import app.viewbinding.c_2;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SelectOrderListFragment_ extends SelectOrderListFragment implements da.a, b_2 {

    public static final String ARG_TYPE = "type";
    private View contentView_;
    public static final String ARG_SUB_TAB_TYPE = "subTabType";

    public static final String ARG_TAB_BEAN = "tabBean";

    private final c_2 onViewChangedNotifier_ = new c_2();

    public static SelectOrderListFragment_.ListBuilder builder() {
        return new SelectOrderListFragment_.ListBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ and super.onCreate run between the two c_2.b calls. The value returned by the
        // first call is passed back after super.onCreate returns.
        c_2 previousNotifier = c_2.b(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.b(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        c_2.registerOnViewChangedListener(this);
        // Only keys that are present override the fields, so type stays 10 without a "type" entry.
        // The fields are read before super.onCreate runs.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("type")) {
                type = args.getInt("type");
            }
            if (args.containsKey(ARG_SUB_TAB_TYPE)) {
                subTabType = args.getString(ARG_SUB_TAB_TYPE);
            }
            if (args.containsKey(ARG_TAB_BEAN)) {
                tabBean = args.getParcelable(ARG_TAB_BEAN);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the base class view for l lookups. No fallback layout is inflated here.
        return contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public <T extends View> T l(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void I(da.a hasViews) {
        // subTabView must be bound before initViews, because setupSubTabs uses it.
        subTabView = (SelectOrderSubTabView) hasViews.l(R.id.sub_tab);
        initViews();
    }

    public static class ListBuilder
            extends FragmentBuilder<ListBuilder, SelectOrderListFragment> {

        @Override
        public SelectOrderListFragment build() {
            // build returns the subclass so that init_ reads these arguments and the views are
            // bound.
            SelectOrderListFragment_ fragment_ = new SelectOrderListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * The keys set here are the ones init_ reads back.
         */
        public ListBuilder setType(int type) {
            args.putInt(ARG_TYPE, type);
            return this;
        }

        public ListBuilder setSubTabType(String subTabType) {
            args.putString(ARG_SUB_TAB_TYPE, subTabType);
            return this;
        }

        public ListBuilder setTabBean(CustomerServiceSelectOrderHeadConfig.TabBean tabBean) {
            args.putParcelable(ARG_TAB_BEAN, tabBean);
            return this;
        }
    }

}
