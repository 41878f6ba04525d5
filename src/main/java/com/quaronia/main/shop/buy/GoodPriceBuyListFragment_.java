/*
 * Subclass of GoodPriceBuyListFragment that supplies its layout, binds five view fields and then
 * runs the parent's initViews. onCreate makes this instance's notifier current and registers the
 * fragment on it. onCreateView inflates the layout when the parent returns none, and onViewCreated
 * fires the notifier so onViewChanged can look the views up in the stored content view.
 * onDestroyView clears that view and every bound field.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class GoodPriceBuyListFragment_
    extends GoodPriceBuyListFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Per-instance notifier: onCreate makes it current while init_ registers this fragment, and
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.search_layout));
        searchText = ((TextView) hasViews.internalFindViewById(R.id.search_txt));
        rootView = ((LinearLayout) hasViews.internalFindViewById(R.id.root_view));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        // Runs only after all five fields are assigned, so the parent's initViews can use them; an
        // id missing from the layout leaves its field null.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored after super.onCreate, so registration lands
        // on this fragment's notifier and nothing outside onCreate sees the swap.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_good_price_buy, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        searchLayout = null;
        searchText = null;
        rootView = null;
        refreshLayout = null;
        recyclerView = null;
    }

    public static GoodPriceBuyListFragmentBuilder newBuilder() {
        return new GoodPriceBuyListFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so lookups yield
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public static class GoodPriceBuyListFragmentBuilder
        extends FragmentBuilder<GoodPriceBuyListFragmentBuilder, GoodPriceBuyListFragment>
    {


        @Override
        public GoodPriceBuyListFragment build() {
            GoodPriceBuyListFragment_ fragment_ = new GoodPriceBuyListFragment_();
            // args is the builder's bundle and becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
