/*
 * A subclass of SellDetailFragment that reads its two string arguments, inflates the detail
 * layout, binds its view fields and wires the submit button. On create, it reads the arguments
 * into the parent's fields before the parent's onCreate runs. Once the view exists, the notifier
 * calls onViewChanged, which looks up each view by id, attaches the click handler and then calls
 * initViews. The nested builder is the intended way to create an instance with its arguments set.
 */
package com.quaronia.main.shop.sell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SellDetailFragment_ extends SellDetailFragment implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier: it holds this fragment as its listener and fires once the view is
     * created.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;
    /**
     * Same key that injectArguments reads and the builder writes.
     */
    public static final String SALE_SOURCE_ARG = "saleSource";

    public static final String DEFAULT_SELECT_TAB_TYPE_ARG = "defaultSelectTabType";

    /**
     * Each call returns a fresh builder with an empty argument bundle.
     */
    public static SellDetailFragmentBuilder builder() {
        return new SellDetailFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // rootView is only set in onCreateView, so lookups made before then get null instead of
        // failing.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the static register call in initSavedState
        // lands on it; the previous notifier is restored afterwards so other fragments are
        // unaffected.
        OnViewChangedNotifier previousViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        this.initSavedState(savedInstanceState);
        // Arguments are already injected here, so the parent's onCreate sees defaultSelectTabType
        // and saleSource.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewChangeNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to this layout only when the parent supplies no view of its own.
            rootView = inflater.inflate(R.layout.fragment_sell_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged after the parent's setup, so the view fields are bound only once the
        // view exists.
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void initSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    private void injectArguments() {
        Bundle args_ = this.getArguments();
        // With no arguments, or a missing key, the field keeps whatever value it already had.
        if (args_ != null) {
            if (args_.containsKey("defaultSelectTabType")) {
                defaultSelectTabType = args_.getString("defaultSelectTabType");
            }
            if (args_.containsKey("saleSource")) {
                saleSource = args_.getString("saleSource");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the layout or rootView is unset.
        rootLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_root);
        submitButton = (Button) hasViews.internalFindViewById(R.id.btn_submit);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        bottomTipsLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_bottom_float_tips);
        bottomTipsTitle = (TextView) hasViews.internalFindViewById(R.id.tv_bottom_float_tips_title);
        bottomTipsContent = (TextView) hasViews.internalFindViewById(R.id.tv_bottom_float_tips_content);
        bottomTipsButton = (TextView) hasViews.internalFindViewById(R.id.tv_bottom_float_tips_button);
        {
            View view = this.submitButton;
            // The click handler is skipped quietly when the layout has no submit button.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SellDetailFragment_.this.onSubmitClick();
                    }
                });
            }
        }
        // Called last, so initViews can rely on every field above being assigned.
        initViews();
    }

    public static class SellDetailFragmentBuilder extends FragmentBuilder<SellDetailFragmentBuilder, SellDetailFragment> {
        @Override
        public SellDetailFragment build() {
            SellDetailFragment_ fragment_ = new SellDetailFragment_();
            // The builder's accumulated bundle becomes the fragment's arguments and is read back
            // by injectArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SellDetailFragment_.SellDetailFragmentBuilder defaultSelectTabType(String defaultSelectTabType) {
            args.putString("defaultSelectTabType", defaultSelectTabType);
            return this;
        }

        public SellDetailFragment_.SellDetailFragmentBuilder saleSource(String saleSource) {
            args.putString("saleSource", saleSource);
            return this;
        }

    }

}
