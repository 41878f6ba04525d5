/*
 * Extends TransferGoodsManageListFragment to fill its annotated view fields and then run
 * initViews. onCreate registers the instance with its own OnViewChangedNotifier, and onViewCreated
 * fires that notifier. onViewChanged then looks up each view by id inside the layout kept from
 * onCreateView. FragmentBuilder_ creates instances of this subclass so that the binding happens.
 */
package com.quaronia.main.shop.transfergoodstool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

public final class TransferGoodsManageListFragment_ extends TransferGoodsManageListFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Layout returned by the parent's onCreateView; internalFindViewById searches only inside it.
     */
    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped so init_ registers this fragment with
        // onViewChangedNotifier_, and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means views are looked up only once the layout
        // exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned before initViews, because initSearch and bindListeners use them.
        searchEdit = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.et_search);
        clearSearchBtn = (ImageButton) hasViews.internalFindViewById(R.id.iv_clear_search);
        searchLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_search);
        bottomBtn = (TextView) hasViews.internalFindViewById(R.id.tv_bottom_btn);
        topTipsLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_top_tips);
        topTipsText = (TextView) hasViews.internalFindViewById(R.id.tv_top_tips);
        closeTopTipsBtn = (ImageView) hasViews.internalFindViewById(R.id.iv_close_top_tips);
        emptyLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_empty);
        emptyTipsText = (TextView) hasViews.internalFindViewById(R.id.tv_empty_tips);
        emptyAddOrderBtn = (TextView) hasViews.internalFindViewById(R.id.tv_empty_add_order_btn);
        initViews();
    }

    /**
     * 设置fragment的参数的builder类
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TransferGoodsManageListFragment> {

        @Override
        public TransferGoodsManageListFragment build() {
            TransferGoodsManageListFragment_ fragment_ = new TransferGoodsManageListFragment_();
            // Arguments collected by the builder are set on the new subclass instance.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // Returns null before onCreateView has kept a layout, so lookups made then leave the
        // fields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(resId);
    }
}
