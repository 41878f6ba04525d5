/*
 * Subclass of SkuAllRankItemFragment that performs its AndroidAnnotations wiring. During onCreate
 * it copies the defaultRank and rankCategory arguments into the parent's fields and registers
 * itself for view callbacks. onCreateView keeps the root view, and onViewCreated then triggers
 * onViewChanged, which looks up the header views and the list, attaches the header click handlers
 * and finally calls initViews. The nested builder writes the same two argument keys that
 * loadRankData reads, so the keys must stay identical in both places.
 */
package com.quaronia.main.shop.skurank;

import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuAllRankItemFragment_ extends SkuAllRankItemFragment implements HasViews, OnViewChangedListener {
    private View rootView;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(final android.os.Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's injector only around initInjection
        // and super.onCreate, so the registration made in initInjection lands on this fragment's
        // injector; the previous notifier is restored afterwards, leaving other components
        // unaffected.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Returns null until onCreateView has stored a root view, so any lookup made before then
        // yields a null field.
        final View view = rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(final android.view.LayoutInflater inflater,
                                          final android.view.ViewGroup container,
                                          final android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_sku_all_rank_item only when the parent class supplies
        // no view of its own; attachToRoot is false because the fragment manager adds the view to
        // the container itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sku_all_rank_item, container, false);
        }
        return rootView;
    }

    private void initInjection(final android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        loadRankData();
    }

    @Override
    public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the view hierarchy exists, so internalFindViewById in onViewChanged can
        // resolve the ids against rootView.
        injector.notifyViewChanged((HasViews) this);
    }

    public static SkuAllRankItemFragmentBuilder builder() {
        return new SkuAllRankItemFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerLayout = (android.widget.RelativeLayout) hasViews.internalFindViewById(R.id.rl_fake_header);
        titleText = (android.widget.TextView) hasViews.internalFindViewById(R.id.tv_fake_title);
        subtitleText = (android.widget.TextView) hasViews.internalFindViewById(R.id.tv_fake_desc);
        arrowIcon = (android.widget.ImageView) hasViews.internalFindViewById(R.id.iv_fake_arrow);
        recyclerView = (androidx.recyclerview.widget.RecyclerView) hasViews.internalFindViewById(R.id.rv_list);
        // A lookup returns null if the layout lacks that id, so click listeners are attached only
        // to views that were found; the subtitle and the arrow both route to the same
        // onHeaderClick.
        if (subtitleText != null) {
            subtitleText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SkuAllRankItemFragment_.this.onHeaderClick();
                }
            });
        }
        if (arrowIcon != null) {
            arrowIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SkuAllRankItemFragment_.this.onHeaderClick();
                }
            });
        }
        // Runs last so that initViews sees every field assigned above.
        initViews();
    }

    private void loadRankData() {
        final android.os.Bundle args = getArguments();
        if (args != null) {
            // Keys absent from the Bundle leave the existing field values untouched.
            if (args.containsKey("defaultRank")) {
                defaultRank = args.getString("defaultRank");
            }
            if (args.containsKey("rankCategory")) {
                // The cast relies on the stored value being a RankCategory, which is how
                // withRankCategory puts it.
                rankCategory = (SkuAllRankActivity.RankCategory) args.getSerializable("rankCategory");
            }
        }
    }

    public static class SkuAllRankItemFragmentBuilder extends FragmentBuilder<SkuAllRankItemFragmentBuilder, SkuAllRankItemFragment> {
        @Override
        public SkuAllRankItemFragment build() {
            return buildFragment();
        }

        public SkuAllRankItemFragmentBuilder withDefaultRank(String defaultRank) {
            args.putString("defaultRank", defaultRank);
            return this;
        }

        public SkuAllRankItemFragmentBuilder withRankCategory(SkuAllRankActivity.RankCategory rankCategory) {
            args.putSerializable("rankCategory", rankCategory);
            return this;
        }

        /**
         * Creates the injecting subclass rather than the plain parent, so the argument loading and
         * view binding above take effect.
         */
        public SkuAllRankItemFragment buildFragment() {
            final SkuAllRankItemFragment_ fragment_ = new SkuAllRankItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
