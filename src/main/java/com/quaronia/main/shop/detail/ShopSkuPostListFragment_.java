/*
 * Wires ShopSkuPostListFragment's views and arguments and provides a builder for it. onCreate
 * reads the goodsId and type arguments and registers for view changes before the superclass runs.
 * onCreateView inflates fragment_sku_post_list when the superclass returns no view. After
 * onViewCreated, onViewChanged looks up five views under rootView and then calls setupList, which
 * needs all of them set. The Builder writes the same argument keys that injectArguments reads.
 */
package com.quaronia.main.shop.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.shop.detail.views.RelatedShowTypesView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ShopSkuPostListFragment_ extends ShopSkuPostListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swapping in this instance's notifier around initInjection sends the registration made
        // there to it. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        View v;
        // Lookups return null until onCreateView has set rootView.
        if (this.rootView == null)
        {
            v = null;
        } else
        {
            v = this.rootView.findViewById(i);
        }
        return (T) v;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        // This layout is inflated only when the superclass produced no view. It must contain every
        // id looked up in onViewChanged.
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(com.quaronia.main.R.layout.fragment_sku_post_list, viewgroup, false);
        }
        return rootView;
    }

    private void initInjection(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // onViewChanged fires only after super.onViewCreated has run.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        titleView = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.tv_title);
        relatedTypesView = (RelatedShowTypesView)viewfinder.internalFindViewById(com.quaronia.main.R.id.view_types);
        recyclerView = (RecyclerView)viewfinder.internalFindViewById(com.quaronia.main.R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.refreshLayout);
        addLayout = (LinearLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.ll_add);
        // The views must be assigned before setupList, which uses them right away and starts the
        // first load.
        setupList();
    }

    private void injectArguments()
    {
        Bundle bundle = getArguments();
        // Missing keys leave goodsId and type at their current values, which are 0 and null for a
        // new instance.
        if (bundle != null)
        {
            if (bundle.containsKey("goodsId"))
            {
                goodsId = bundle.getLong("goodsId");
            }
            if (bundle.containsKey("type"))
            {
                type = bundle.getString("type");
            }
        }
    }

    private View rootView;




    public static class Builder extends FragmentBuilder<Builder, ShopSkuPostListFragment>
    {

        @Override
        public ShopSkuPostListFragment build()
        {
            return buildFragment();
        }

        public ShopSkuPostListFragment buildFragment()
        {
            // Always creates this subclass, so the argument reading and view wiring above apply to
            // the result.
            ShopSkuPostListFragment_ shopskupostlistfragment_ = new ShopSkuPostListFragment_();
            shopskupostlistfragment_.setArguments(args);
            return shopskupostlistfragment_;
        }

        public Builder setGoodsId(long l)
        {
            args.putLong("goodsId", l);
            return this;
        }

        public Builder setType(String s)
        {
            args.putString("type", s);
            return this;
        }
    }

}
