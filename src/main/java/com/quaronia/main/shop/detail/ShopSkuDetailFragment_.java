/*
 * Wires a product-detail fragment's views and arguments, and sends two size-saving calls through a
 * permission check first. onCreate swaps in this instance's view notifier, registers for view
 * changes and reads the "id" argument before the superclass runs. After onViewCreated, the
 * notifier calls onViewChanged, which looks up five views under rootView and then calls initViews.
 * The Builder puts the id into the arguments bundle that resetLoadState reads.
 */
package com.quaronia.main.shop.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.shop.detail.views.DetailTabView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import unnamed.PermissionDispatcher;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ShopSkuDetailFragment_ extends ShopSkuDetailFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private boolean dispatching;
    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is kept and put back after super.onCreate, so only the
        // registration made in initInjection goes to this instance's notifier.
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        View v;
        // Every lookup returns null until onCreateView has stored rootView.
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
        // rootView is whatever the superclass inflates, and nothing else is inflated here. A null
        // result leaves every view lookup null.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    private void initInjection(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        resetLoadState();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        containerLayout = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.root_view);
        refreshLayout = (SmartRefreshLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.refreshLayout);
        recyclerView = (RecyclerView)viewfinder.internalFindViewById(com.quaronia.main.R.id.recyclerView);
        titleBar = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.rl_tab_container);
        tabView = (DetailTabView)viewfinder.internalFindViewById(com.quaronia.main.R.id.tab_layout);
        initViews();
    }

    private void resetLoadState()
    {
        // With no arguments or no "id" key, id keeps the value it already has.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("id"))
        {
            id = bundle.getLong("id");
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String arr[], int ai[])
    {
        super.onRequestPermissionsResult(i, arr, ai);
        PermissionDispatcher.onRequestPermissionsResult(this, i, ai);
        // Clearing the flag after the result is forwarded means the next save call starts a new
        // permission check.
        dispatching = false;
    }

    @Override
    void saveSkuSizeAndHave(String s, int i)
    {
        // The flag switches between two paths. A first call sets it and hands the call to
        // PermissionDispatcher. If that dispatcher calls this method again while the flag is set,
        // the call clears the flag and runs the superclass body.
        if (!dispatching)
        {
            dispatching = true;
            PermissionDispatcher.saveSkuSizeAndHaveWithPermissionCheck(this, s, i);
            return;
        } else
        {
            dispatching = false;
            super.saveSkuSizeAndHave(s, i);
            return;
        }
    }

    @Override
    void saveSkuSize(String s)
    {
        // This works the same two ways as saveSkuSizeAndHave. Both methods share the one
        // dispatching field, so a check still pending for one changes which path the other takes.
        if (!dispatching)
        {
            dispatching = true;
            PermissionDispatcher.saveSkuSizeWithPermissionCheck(this, s);
            return;
        } else
        {
            dispatching = false;
            super.saveSkuSize(s);
            return;
        }
    }

    private View rootView;




    public static class Builder extends FragmentBuilder<Builder, ShopSkuDetailFragment>
    {

        @Override
        public ShopSkuDetailFragment build()
        {
            return buildFragment();
        }

        public ShopSkuDetailFragment buildFragment()
        {
            // Always creates this subclass, so the view wiring and permission routing above apply
            // to the result. build() returns the same thing.
            ShopSkuDetailFragment_ shopskudetailfragment_ = new ShopSkuDetailFragment_();
            shopskudetailfragment_.setArguments(args);
            return shopskudetailfragment_;
        }

        public Builder setId(long l)
        {
            args.putLong("id", l);
            return this;
        }
    }

}
