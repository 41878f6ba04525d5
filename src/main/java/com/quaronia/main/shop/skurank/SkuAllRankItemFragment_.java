package com.quaronia.main.shop.skurank;

import android.view.View;

import com.quaronia.main.R;

import unnamed.fld;
import unnamed.flg;
import unnamed.flh;
import unnamed.fli;

/**
 * Create instances through builder(), so that defaultRank and rankCategory end up in the argument
 * bundle that loadRankData reads.
 */
public final class SkuAllRankItemFragment_ extends SkuAllRankItemFragment implements flg, flh {
    private View rootView;

    private final fli injector = new fli();

    @Override
    public void onCreate(final android.os.Bundle savedInstanceState) {
        // initInjection runs before super.onCreate, so defaultRank and rankCategory are already
        // set when the parent's onCreate runs. The fli returned here goes back to fli.a only after
        // super.onCreate.
        final fli previousNotifier = fli.a(injector);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        fli.a(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Returns null until onCreateView has assigned rootView, so any lookup made earlier finds
        // no view.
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
        // The parent's view wins when there is one. Otherwise the item layout is inflated without
        // attaching to container, because the fragment manager attaches the returned view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sku_all_rank_item, container, false);
        }
        return rootView;
    }

    private void initInjection(final android.os.Bundle savedInstanceState) {
        fli.a((flh) this);

        loadRankData();
    }

    @Override
    public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs only after onCreateView has set rootView; any earlier, internalFindViewById
        // would return null for every id.
        injector.a((flg) this);
    }

    public static SkuAllRankItemFragmentBuilder builder() {
        return new SkuAllRankItemFragmentBuilder();
    }

    @Override
    public void onViewChanged(flg hasViews) {
        // A field stays null when the layout lacks its id, and a click listener is attached only
        // to a view that was found. initViews comes last so it sees the fields already set.
        headerLayout = (android.widget.RelativeLayout) hasViews.internalFindViewById(R.id.rl_fake_header);
        titleText = (android.widget.TextView) hasViews.internalFindViewById(R.id.tv_fake_title);
        subtitleText = (android.widget.TextView) hasViews.internalFindViewById(R.id.tv_fake_desc);
        arrowIcon = (android.widget.ImageView) hasViews.internalFindViewById(R.id.iv_fake_arrow);
        recyclerView = (android.support.v7.widget.RecyclerView) hasViews.internalFindViewById(R.id.rv_list);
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
        initViews();
    }

    /**
     * A key is copied only when present; a missing key leaves the field as it was. The
     * rankCategory cast holds only if withRankCategory stored it.
     */
    private void loadRankData() {
        final android.os.Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("defaultRank")) {
                defaultRank = args.getString("defaultRank");
            }
            if (args.containsKey("rankCategory")) {
                rankCategory = (SkuAllRankActivity.RankCategory) args.getSerializable("rankCategory");
            }
        }
    }

    /**
     * Each with* call writes into the same bundle, and buildFragment hands that bundle to the new
     * fragment. Keys must match the ones loadRankData reads.
     */
    public static class SkuAllRankItemFragmentBuilder extends fld {
        @Override
        public Object build() {
            return buildFragment();
        }

        public SkuAllRankItemFragmentBuilder withDefaultRank(String defaultRank) {
            a.putString("defaultRank", defaultRank);
            return this;
        }

        public SkuAllRankItemFragmentBuilder withRankCategory(SkuAllRankActivity.RankCategory rankCategory) {
            a.putSerializable("rankCategory", rankCategory);
            return this;
        }

        public SkuAllRankItemFragment buildFragment() {
            final SkuAllRankItemFragment_ fragment_ = new SkuAllRankItemFragment_();
            fragment_.setArguments(a);
            return fragment_;
        }
    }
}
