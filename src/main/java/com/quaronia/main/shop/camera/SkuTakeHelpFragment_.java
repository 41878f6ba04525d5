/*
 * Subclass of SkuTakeHelpFragment that reads the category id argument and binds the help screen's
 * views. During onCreate it installs its own notifier, registers itself as the listener and
 * injects arguments, and afterwards restores the previous notifier. onCreateView keeps the root,
 * inflating activity_sku_take_photo_help if the parent returns none. onViewCreated then fires the
 * notifier, so onViewChanged looks up the pager, indicator and two text views and calls setup,
 * which starts the help load. The nested builder writes the category under the "category_id" key
 * that injectArguments reads.
 */
package com.quaronia.main.shop.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SkuTakeHelpFragment_ extends SkuTakeHelpFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener inside initialize attach to this fragment's
        // notifier, not to whichever one was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SkuTakeHelpBuilder builder() {
        return new SkuTakeHelpBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Any lookup before onCreateView has stored a root returns null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated without attaching to the container; the fragment manager adds it later.
            rootView = inflater.inflate(R.layout.activity_sku_take_photo_help, container, false);
        }
        return rootView;
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after rootView exists, so the lookups can succeed.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        indicator = ((RecycleBlockIndicator) hasViews.internalFindViewById(R.id.indicator));
        descText = ((TextView) hasViews.internalFindViewById(R.id.tv_help_desc));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_help_title));

        // setup runs each time the view is created, so a recreated view loads the help data again.
        setup();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("category_id")) {
                // If the key is absent, categoryId keeps its default of 0 and that value is passed
                // to the repository.
                categoryId = args_.getInt("category_id");
            }
        }
    }

    public static class SkuTakeHelpBuilder extends FragmentBuilder<SkuTakeHelpBuilder, SkuTakeHelpFragment> {

        @Override
        public SkuTakeHelpFragment build() {
            return buildFragment();
        }

        public SkuTakeHelpFragment buildFragment() {
            // The builder creates this subclass, so both argument injection and view binding apply
            // to the fragment it returns.
            SkuTakeHelpFragment_ fragment = new SkuTakeHelpFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public SkuTakeHelpBuilder setCategoryId(int categoryId) {
            args.putInt("category_id", categoryId);
            return this;
        }
    }
}
