/*
 * Adds layout inflation and view binding to the user header view. The first onFinishInflate call
 * inflates view_detail_header_user into this view and fires this instance's notifier.
 * onViewChanged then binds buttonContainer and userRecycler and runs setupViews, which installs
 * the grid layout manager and the adapter. The static factories construct the view and call
 * onFinishInflate, because views created in code get no such call from the framework.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailHeaderUserView_ extends DetailHeaderUserView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents inflating twice when onFinishInflate is called by a factory and again by the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailHeaderUserView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use a factory to get a ready view. A bare constructor leaves adapter null, and setData would
     * then fail inside refreshViews' catch.
     */
    public static DetailHeaderUserView build(Context context) {
        DetailHeaderUserView_ instance = new DetailHeaderUserView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps this instance's notifier in so the registration attaches to it, then restores the
        // previous notifier for other views being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        buttonContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_btn_container));
        userRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_user));
        // setupViews must run after both fields are bound because it configures userRecycler
        // directly. setData relies on the adapter created there.
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_header_user, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static DetailHeaderUserView buildWithAttributes(Context context, AttributeSet attrs) {
        DetailHeaderUserView_ instance = new DetailHeaderUserView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public DetailHeaderUserView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DetailHeaderUserView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailHeaderUserView_ instance = new DetailHeaderUserView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public DetailHeaderUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailHeaderUserView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static DetailHeaderUserView buildWithStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DetailHeaderUserView_ instance = new DetailHeaderUserView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by the notifier to look up children of this view group while binding.
        return findViewById(id);
    }

}
