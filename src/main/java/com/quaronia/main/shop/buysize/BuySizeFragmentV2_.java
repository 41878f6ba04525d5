/*
 * A concrete BuySizeFragmentV2 that reads its arguments, inflates fragment_buy_size_v2 when the
 * superclass supplies no view, and binds its view fields. In onCreate it installs its own
 * OnViewChangedNotifier, registers itself and copies the arguments into fields. After
 * onViewCreated the notifier calls onViewChanged, which looks up each view by id, hooks up the
 * refresh click and then calls initViews. BuySizeFragmentBuilder puts values into a Bundle under
 * the ARG_ keys, and build() returns a new instance with those arguments, so the builder's keys
 * and readArguments must stay matched.
 */
package com.quaronia.main.shop.buysize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.shop.buysize.views.BuySizeFloatView;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.views.IndicatorWithIconLayout;
import com.quaronia.ui.DrawableCenterTextView;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BuySizeFragmentV2_
        extends BuySizeFragmentV2
        implements HasViews, OnViewChangedListener {

    /**
     * The inflated root; it is null until onCreateView runs, and until then internalFindViewById
     * returns null.
     */
    private View contentView_;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so that registerOnViewChangedListener in init_
        // attaches this fragment to its own notifier, then restored so other objects keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        // Arguments are read before super.onCreate, so the fields are already set when the
        // superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result;
        // The superclass may supply the view; only a null result inflates the layout, and it is
        // not attached to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(com.quaronia.main.R.layout.fragment_buy_size_v2, container, false);
        }
        result = contentView_;
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the views and runs initViews once the view exists.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public static BuySizeFragmentBuilder builder() {
        return new BuySizeFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // Unchecked cast: the caller's expected type must match the view that has this id.
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field stays null if its id is not in the layout.
        rlRoot = (RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.rl_root);
        sdvCover = (SquareDraweeView) hasViews.internalFindViewById(com.quaronia.main.R.id.sdv_cover);
        ivLogoIcon = (RemoteDraweeView) hasViews.internalFindViewById(com.quaronia.main.R.id.iv_logo_icon);
        indicatorLayout = (IndicatorWithIconLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.indicator_layout);
        tvContent = (DrawableCenterTextView) hasViews.internalFindViewById(com.quaronia.main.R.id.tv_content);
        viewPager = (ViewPager) hasViews.internalFindViewById(com.quaronia.main.R.id.view_pager);
        ivBidTip = (ImageView) hasViews.internalFindViewById(com.quaronia.main.R.id.iv_bid_tip);
        buyIvRefresh = (ImageView) hasViews.internalFindViewById(com.quaronia.main.R.id.buy_iv_refersh);
        buySizeLl = (BuySizeFloatView) hasViews.internalFindViewById(com.quaronia.main.R.id.buy_size_ll);
        buyTvRefresh = (TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.buy_tv_refresh);
        rvBtn = (RecyclerView) hasViews.internalFindViewById(com.quaronia.main.R.id.rv_btn);
        // The click hook is set only when the view exists; taps go to onRefreshClick.
        if (buySizeLl != null) {
            buySizeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuySizeFragmentV2_.this.onRefreshClick();
                }
            });
        }
        // Called last, so every view field is assigned first.
        initViews();
    }

    /**
     * Only keys that are present overwrite fields; the keys differ from the field names, e.g.
     * huabeiId fills sourceTag, buttonType fills buyType and scene fills sizeMode.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_SKU_BUY_SIZE)) {
                skuBuySize = (SkuBuySize) args.getParcelable(ARG_SKU_BUY_SIZE);
            }
            if (args.containsKey(ARG_SKU_DETAIL)) {
                skuDetail = (SkuDetail) args.getParcelable(ARG_SKU_DETAIL);
            }
            if (args.containsKey(ARG_HUABEI_ID)) {
                sourceTag = args.getString(ARG_HUABEI_ID);
            }
            if (args.containsKey(ARG_BUTTON_TYPE)) {
                buyType = args.getString(ARG_BUTTON_TYPE);
            }
            if (args.containsKey(ARG_DEFAULT_SIZE_ID)) {
                selectedSizeId = args.getString(ARG_DEFAULT_SIZE_ID);
            }
            if (args.containsKey(ARG_SCENE)) {
                sizeMode = args.getString(ARG_SCENE);
            }
        }
    }

    /**
     * Argument keys shared by readArguments and the builder; changing one side alone leaves the
     * field unset.
     */
    public static final String ARG_SKU_BUY_SIZE = "skuBuySize";

    public static final String ARG_SKU_DETAIL = "skuDetail";

    public static final String ARG_HUABEI_ID = "huabeiId";

    public static final String ARG_BUTTON_TYPE = "buttonType";

    public static final String ARG_DEFAULT_SIZE_ID = "defaultSizeId";

    public static final String ARG_SCENE = "scene";

    public static class BuySizeFragmentBuilder
            extends FragmentBuilder<BuySizeFragmentBuilder, BuySizeFragmentV2> {

        /**
         * Always returns this subclass, so argument reading and view binding happen for the built
         * fragment.
         */
        @Override
        public BuySizeFragmentV2 build() {
            BuySizeFragmentV2_ fragment_ = new BuySizeFragmentV2_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores its value in args and returns the builder for chaining; a second call
         * with the same key replaces the first value.
         */
        public BuySizeFragmentBuilder setSkuBuySize(SkuBuySize skuBuySize) {
            args.putParcelable(ARG_SKU_BUY_SIZE, skuBuySize);
            return this;
        }

        public BuySizeFragmentBuilder skuDetail(SkuDetail skuDetail) {
            args.putParcelable(ARG_SKU_DETAIL, skuDetail);
            return this;
        }

        public BuySizeFragmentBuilder huabeiId(String huabeiId) {
            args.putString(ARG_HUABEI_ID, huabeiId);
            return this;
        }

        public BuySizeFragmentBuilder buttonType(String buttonType) {
            args.putString(ARG_BUTTON_TYPE, buttonType);
            return this;
        }

        public BuySizeFragmentBuilder defaultSizeId(String defaultSizeId) {
            args.putString(ARG_DEFAULT_SIZE_ID, defaultSizeId);
            return this;
        }

        public BuySizeFragmentBuilder scene(String scene) {
            args.putString(ARG_SCENE, scene);
            return this;
        }
    }

}
