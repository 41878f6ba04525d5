/*
 * Extends BatchPreviewFragment to fill in its fragment arguments and view fields. onCreate makes
 * this fragment's own notifier current, reads goodsId and stockId from the arguments, and
 * registers for view callbacks before the superclass runs. onCreateView keeps the root view,
 * inflating fragment_batch_preview if the superclass supplies none. onViewCreated then fires
 * onViewChanged, which looks up each view by id and calls initViews. onDestroyView drops these
 * references again, and the nested builder creates the fragment with its arguments.
 */
package com.quaronia.main.shop.batchtools.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BatchPreviewFragment_
        extends BatchPreviewFragment
        implements HasViews, OnViewChangedListener
{
    /**
     * Argument keys. The builder writes under these names and readArgs_ reads under the same ones,
     * so renaming only one side loses the value.
     */
    public final static String GOODS_ID_KEY = "goodsId";
    public final static String STOCK_ID_KEY = "stockId";

    /**
     * Root of the inflated layout. It is null before onCreateView and after onDestroyView, and
     * internalFindViewById relies on that.
     */
    private View rootView;
    
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewChangedHelper the current notifier and returns the old one, so
        // the registration inside init_ attaches to viewChangedHelper. The old notifier is put
        // back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArgs_();
    }

    /**
     * If the arguments are missing, or a key is absent, the field keeps its current value, so
     * goodsId or stockId may stay null.
     */
    private void readArgs_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(GOODS_ID_KEY)) {
                goodsId = args.getString(GOODS_ID_KEY);
            }
            if (args.containsKey(STOCK_ID_KEY)) {
                stockId = args.getString(STOCK_ID_KEY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Fallback when the superclass returns no view. attachToRoot is false because the
            // fragment manager adds the returned view to the container itself.
            rootView = inflater.inflate(R.layout.fragment_batch_preview, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the lookups in onViewChanged can find their views through
        // rootView.
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view lets the destroyed hierarchy be freed while the
        // fragment instance lives on. The next onViewChanged binds the fields again.
        rootView = null;
        goodsImage = null;
        nameText = null;
        leftPriceText = null;
        rightPriceText = null;
        priceInfoLayout = null;
        goodsInfoLayout = null;
        indicatorLayout = null;
        sizePager = null;
        bottomTipsLayout = null;
        bottomTipsText = null;
        submitButton = null;
        topDividerLine = null;
    }

    public static BatchPreviewFragmentBuilder builder() {
        return new BatchPreviewFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no view, instead of throwing.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        goodsImage = hasViews.internalFindViewById(R.id.iv_goods);
        nameText = hasViews.internalFindViewById(R.id.tv_name);
        leftPriceText = hasViews.internalFindViewById(R.id.tv_left_price);
        rightPriceText = hasViews.internalFindViewById(R.id.tv_right_price);
        priceInfoLayout = hasViews.internalFindViewById(R.id.ll_price_info);
        goodsInfoLayout = hasViews.internalFindViewById(R.id.rl_goods_info);
        indicatorLayout = hasViews.internalFindViewById(R.id.indicator_layout);
        sizePager = hasViews.internalFindViewById(R.id.vp_size);
        bottomTipsLayout = hasViews.internalFindViewById(R.id.ll_bottom_tips);
        bottomTipsText = hasViews.internalFindViewById(R.id.tv_bottom_tips);
        submitButton = hasViews.internalFindViewById(R.id.tv_submit);
        topDividerLine = hasViews.internalFindViewById(R.id.view_top_divider_line);
        // Called last so that initViews sees every field bound. An id missing from the layout
        // leaves its field null.
        initViews();
    }

    public static class BatchPreviewFragmentBuilder
            extends FragmentBuilder<BatchPreviewFragmentBuilder, BatchPreviewFragment>
    {

        @Override
        public BatchPreviewFragment build() {
            // Builds the subclass, not BatchPreviewFragment itself, so the argument reading and
            // view binding above take effect.
            BatchPreviewFragment_ fragment_ = new BatchPreviewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BatchPreviewFragmentBuilder goodsId(String goodsId) {
            args.putString(GOODS_ID_KEY, goodsId);
            return this;
        }

        public BatchPreviewFragmentBuilder stockId(String stockId) {
            args.putString(STOCK_ID_KEY, stockId);
            return this;
        }
    }
}
