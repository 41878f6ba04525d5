/*
 * Subclass that binds PromiseSellHomeFragment's views and creates its instances. onCreate
 * registers this fragment with its own notifier, and onCreateView keeps the root view.
 * onViewCreated then fires the notifier, whose onViewChanged looks up each view by id and calls
 * initViews. builder() returns a builder whose build() creates this subclass with the builder's
 * arguments.
 */
package com.quaronia.main.shop.promisesell.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromiseSellHomeFragment_
    extends PromiseSellHomeFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All six fields are assigned before initViews, which uses them directly; a view id absent
        // from the layout leaves its field null.
        backButton = ((NiceTintImageView) hasViews.internalFindViewById(R.id.iv_back));
        titleView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title));
        titleBar = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_title_bar));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_deal));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smart_refresh));
        applyButton = ((TextView) hasViews.internalFindViewById(R.id.tv_apply_btn));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers around super.onCreate ties registerOnViewChangedListener to
        // onViewChangedNotifier_; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        hookViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, fragment_promise_sell_home is inflated without being
        // attached to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_promise_sell_home, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PromiseSellHomeFragment_.FragmentBuilder_ builder() {
        return new PromiseSellHomeFragment_.FragmentBuilder_();
    }

    private void hookViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has stored the root, lookups return null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PromiseSellHomeFragment_.FragmentBuilder_, PromiseSellHomeFragment>
    {


        @Override
        public PromiseSellHomeFragment build() {
            // The subclass is what binds the views and calls initViews; PromiseSellHomeFragment
            // itself has no code that does either.
            PromiseSellHomeFragment_ fragment_ = new PromiseSellHomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
