/*
 * Subclass of MyStockListFragment that reads its defaultType argument, inflates its layout and
 * binds five view fields before calling initViews. onCreate makes this instance's notifier current
 * while init_ registers the fragment and loads arguments, so defaultType is set before
 * super.onCreate runs. onCreateView keeps the inflated view in rootView, and onViewCreated fires
 * the notifier so onViewChanged can find the views inside it. The builder stores defaultType in
 * the bundle that becomes the fragment's arguments.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentControllerWithRedDotView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class MyStockListFragment_
    extends MyStockListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Matches the key that setDefaultType writes.
     */
    public final static String DEFAULT_TYPE = "defaultType";
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        segmentController = ((SegmentControllerWithRedDotView) hasViews.internalFindViewById(R.id.segment_controller));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        topTipsLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_top_tips));
        topTipsText = ((TextView) hasViews.internalFindViewById(R.id.tv_top_tips));
        closeTipsIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_close_top_tips));
        // Called only after every field is assigned; initViews uses topTipsLayout and
        // closeTipsIcon directly, so those ids must exist in the layout.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view.
            rootView = inflater.inflate(R.layout.fragment_my_stock_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyStockListFragmentBuilder builder() {
        return new MyStockListFragmentBuilder();
    }

    private void loadArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing bundle or key leaves defaultType null, so the configured tab index is
            // used.
            if (args_.containsKey(DEFAULT_TYPE)) {
                defaultType = (args_.getString(DEFAULT_TYPE));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view exists before onCreateView, so lookups yield null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    public static class MyStockListFragmentBuilder
        extends FragmentBuilder<MyStockListFragmentBuilder, MyStockListFragment>
    {


        @Override
        public MyStockListFragment build() {
            MyStockListFragment_ fragment_ = new MyStockListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MyStockListFragmentBuilder setDefaultType(String defaultType) {
            args.putString("defaultType", defaultType);
            return this;
        }

    }

}
