/*
 * A final subclass of ShopSkuCommentFragmentV2 that fills its fields from the fragment's argument
 * Bundle and triggers its view setup. onCreate installs a private OnViewChangedNotifier, reads the
 * arguments and registers itself as a listener before super.onCreate, then restores the previous
 * notifier. onViewCreated later fires that notifier, which calls initViews. The nested Builder
 * writes the same keys and returns a new instance carrying them.
 */
package com.quaronia.main.shop.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ShopSkuCommentFragmentV2_ extends com.quaronia.main.shop.detail.fragment.ShopSkuCommentFragmentV2 implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;
    /**
     * readArguments reads these keys and the Builder writes them, so the two must stay identical.
     */
    public static final String ID_ARG = "id";
    public static final String COMMENT_ID_ARG = "commentId";
    public static final String REPLY_COMMENT_ID_ARG = "replyCommentId";
    public static final String REPLY_INIT_NUMBER_ARG = "replyInitNumber";
    public static final String SOURCE_ARG = "source";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in initInjection attach to this instance's
        // notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_recycler_base is inflated only when the superclass returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recycler_base, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, and so initViews, only after the view exists.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static ShopSkuCommentFragmentV2_.Builder builder() {
        return new ShopSkuCommentFragmentV2_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // Returns null before onCreateView has stored rootView.
        return view == null ? null : view.findViewById(id);
    }

    private void initInjection(Bundle savedInstanceState) {
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Only keys that are present are copied, so absent ones keep the field defaults.
     * REPLY_COMMENT_ID_ARG goes into skuId and REPLY_INIT_NUMBER_ARG into sortType. For example,
     * builder().id(7).commentId(3) gives goodsId 7 and focusCommentId 3.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if(args.containsKey(ID_ARG)) {
                goodsId = args.getLong(ID_ARG);
            }
            if(args.containsKey(COMMENT_ID_ARG)) {
                focusCommentId = args.getLong(COMMENT_ID_ARG);
            }
            if(args.containsKey(REPLY_COMMENT_ID_ARG)) {
                skuId = args.getLong(REPLY_COMMENT_ID_ARG);
            }
            if(args.containsKey(REPLY_INIT_NUMBER_ARG)) {
                sortType = args.getInt(REPLY_INIT_NUMBER_ARG);
            }
            if(args.containsKey(SOURCE_ARG)) {
                source = args.getString(SOURCE_ARG);
            }
        }
    }

    public static class Builder extends FragmentBuilder<ShopSkuCommentFragmentV2_.Builder, ShopSkuCommentFragmentV2> {

        @Override
        public com.quaronia.main.shop.detail.fragment.ShopSkuCommentFragmentV2 build() {
            ShopSkuCommentFragmentV2_ fragment_ = new ShopSkuCommentFragmentV2_();
            // args is the Bundle kept by FragmentBuilder, filled by the setters below.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores one argument and returns the builder so calls can be chained.
         */
        public ShopSkuCommentFragmentV2_.Builder commentId(long commentId) {
            args.putLong(COMMENT_ID_ARG, commentId);
            return this;
        }

        public ShopSkuCommentFragmentV2_.Builder id(long id) {
            args.putLong(ID_ARG, id);
            return this;
        }

        public ShopSkuCommentFragmentV2_.Builder replyCommentId(long replyCommentId) {
            args.putLong(REPLY_COMMENT_ID_ARG, replyCommentId);
            return this;
        }

        public ShopSkuCommentFragmentV2_.Builder replyInitNumber(int replyInitNumber) {
            args.putInt(REPLY_INIT_NUMBER_ARG, replyInitNumber);
            return this;
        }

        public ShopSkuCommentFragmentV2_.Builder source(String source) {
            args.putString(SOURCE_ARG, source);
            return this;
        }
    }
}
