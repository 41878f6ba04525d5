/*
 * A subclass of SellNewSizeFragment that reads the tabBean argument, inflates the layout when the
 * base gives no view, and then binds sizeView and calls initViews once the view exists. Its
 * onCreate swaps in its own view-change notifier so that this fragment alone listens to it. The
 * nested builder creates this subclass with its arguments bundle.
 */
package com.quaronia.main.shop.sellsize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.sellsize.views.SellSizeSizeView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SellNewSizeFragment_
        extends SellNewSizeFragment
        implements HasViews, OnViewChangedListener
{

    public final static String KEY_TAB_BEAN = "tabBean";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void registerListenersAndLoadArgs(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * A missing key leaves tabBean null, and onUpdateBtnEvent then returns at once.
     */
    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEY_TAB_BEAN)) {
                tabBean = ((SkuSellSize.TabBean) args_.getParcelable(KEY_TAB_BEAN));
            }
        }
    }

    /**
     * Runs for each view creation, so initViews also runs again after the view is recreated.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        sizeView = ((SellSizeSizeView) finder.internalFindViewById(R.id.view_size));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so registrations made during
        // this creation reach only this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerListenersAndLoadArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The base class may supply a view; otherwise the layout is inflated without attaching.
     * rootView is kept for internalFindViewById.
     */
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_sell_new_size, container, false);
        }
        rootView= rootView_;
        return rootView_;
    }

    /**
     * Notifies after the base onViewCreated, which binds sizeView and runs initViews.
     */
    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SellNewSizeFragmentBuilder builder() {
        return new SellNewSizeFragmentBuilder();
    }

    /**
     * Returns null before onCreateView has run, so early lookups find nothing.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    public static class SellNewSizeFragmentBuilder
            extends FragmentBuilder<SellNewSizeFragmentBuilder, SellNewSizeFragment>
    {


        /**
         * The subclass is instantiated so that its argument loading and view binding apply.
         */
        @Override
        public SellNewSizeFragment build() {
            SellNewSizeFragment_ fragment_ = new SellNewSizeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored as a Parcelable and read back with getParcelable in loadArguments.
         */
        public SellNewSizeFragmentBuilder withTabBean(SkuSellSize.TabBean tabBean) {
            args.putParcelable(KEY_TAB_BEAN, tabBean);
            return this;
        }

    }

}
