/*
 * Completes RecommendForRegisterEmptyView by inflating view_recommend_for_register_empty_view into
 * itself on the first onFinishInflate, and build does the same for views created in code. No child
 * views are bound, so this class registers nothing on its notifier and the notifyViewChanged call
 * reaches no listener.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RecommendForRegisterEmptyView_
    extends RecommendForRegisterEmptyView
    implements HasViews
{

    /**
     * Prevents a second onFinishInflate from adding the layout's children again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static RecommendForRegisterEmptyView build(Context context, AttributeSet attrs) {
        RecommendForRegisterEmptyView_ instance = new RecommendForRegisterEmptyView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public RecommendForRegisterEmptyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // Swaps its own notifier in and at once restores the previous one, leaving the current
        // notifier unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_recommend_for_register_empty_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
