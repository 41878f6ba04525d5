/*
 * Subclass that binds the parent's views and argument at runtime. onCreate installs its own
 * OnViewChangedNotifier while registering itself and reading blockHotUser from the arguments.
 * onCreateView keeps the inflated root. onViewCreated then fires the notifier, whose onViewChanged
 * finds views under that root, attaches both click handlers and finally calls initViews. The
 * builder stores blockHotUser under the same key that injectExtras_ reads.
 */
package com.quaronia.main.search.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ExploreSearchFragment_ extends ExploreSearchFragment implements HasViews, OnViewChangedListener {
    /**
     * Bundle key shared by the builder and injectExtras_; changing it on one side alone loses the
     * flag.
     */
    public final static String KEY_IS_BLOCK_HOT_USER = "isBlockHotUser";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle args = getArguments();
        // With no arguments or no key, blockHotUser keeps its default of false.
        if (args == null) return;
        if (args.containsKey(KEY_IS_BLOCK_HOT_USER))
        {
            this.blockHotUser = args.getBoolean(KEY_IS_BLOCK_HOT_USER);
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        cancelButton = viewFinder.internalFindViewById(R.id.search_cancel_btn);
        searchInput = viewFinder.internalFindViewById(R.id.search_txt);
        viewPager = viewFinder.internalFindViewById(R.id.searchViewPager);
        segmentController = viewFinder.internalFindViewById(R.id.segment_controller);

        // Both cancel buttons route to onCancelClick, which tells them apart by view id.
        View view = viewFinder.internalFindViewById(R.id.cancel_btn);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ExploreSearchFragment_.this.onCancelClick(v);
                }
            });
        }
        if (this.cancelButton != null)
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ExploreSearchFragment_.this.onCancelClick(v);
                }
            });
        // initViews runs last because it uses every field set above.
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The swap makes registerOnViewChangedListener in initInjection add this fragment to its
        // own notifier. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The parent's onViewCreated uses only the view passed in, so it can run before the fields
        // are bound here.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static ExploreSearchFragmentBuilder builder() {
        return new ExploreSearchFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored the root, so any lookup made earlier yields
        // null.
        return (this.rootView == null) ? null : (T)this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    public static class ExploreSearchFragmentBuilder extends FragmentBuilder<ExploreSearchFragmentBuilder, ExploreSearchFragment> {
        @Override
        public ExploreSearchFragment build() {
            // Builds the subclass, so injection applies, with the arguments collected so far.
            ExploreSearchFragment_ fragment = new ExploreSearchFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

        public ExploreSearchFragmentBuilder blockHotUser(boolean value) {
            this.args.putBoolean(KEY_IS_BLOCK_HOT_USER, value);
            return this;
        }
    }
}
