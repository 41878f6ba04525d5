/*
 * Subclass of SelectOrderListFragment that, during onCreate, copies the "type", "subTabType" and
 * "tabBean" arguments into the parent's fields. It keeps the root view returned by the parent's
 * onCreateView for id lookups. After view creation it binds subTabView and calls initViews.
 * ListBuilder writes the same three arguments into the bundle under the matching keys.
 */
package com.quaronia.main.shop.customerservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CustomerServiceSelectOrderHeadConfig;
import com.quaronia.main.shop.customerservice.views.SelectOrderSubTabView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

public final class SelectOrderListFragment_ extends SelectOrderListFragment implements HasViews, OnViewChangedListener {

    /**
     * init_ reads this key as the literal "type", so the two must stay identical or the builder's
     * value is never read.
     */
    public static final String ARG_TYPE = "type";
    private View contentView_;
    public static final String ARG_SUB_TAB_TYPE = "subTabType";

    public static final String ARG_TAB_BEAN = "tabBean";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static SelectOrderListFragment_.ListBuilder builder() {
        return new SelectOrderListFragment_.ListBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as in onCreate of the dialog fragment: registration in init_ goes to
        // this instance, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // A missing key leaves the field at its default; for example, type stays 10 and subTabType
        // stays null.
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
        // The parent's view is stored for internalFindViewById; there is no fallback inflation
        // here.
        return contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // subTabView must be set before initViews, because setupSubTabs changes its visibility and
        // binds the tab.
        subTabView = (SelectOrderSubTabView) hasViews.internalFindViewById(R.id.sub_tab);
        initViews();
    }

    public static class ListBuilder
            extends FragmentBuilder<ListBuilder, SelectOrderListFragment> {

        @Override
        public SelectOrderListFragment build() {
            SelectOrderListFragment_ fragment_ = new SelectOrderListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ListBuilder type(int type) {
            // Each setter returns the builder, so calls can be chained before build.
            args.putInt(ARG_TYPE, type);
            return this;
        }

        public ListBuilder setSubTabType(String subTabType) {
            args.putString(ARG_SUB_TAB_TYPE, subTabType);
            return this;
        }

        public ListBuilder tabBean(CustomerServiceSelectOrderHeadConfig.TabBean tabBean) {
            args.putParcelable(ARG_TAB_BEAN, tabBean);
            return this;
        }
    }

}
