/*
 * Completes RecommendForRegisterHeaderView by inflating view_recommend_for_register_header_view
 * into itself, binding descView and actionButton and routing button clicks to onActionClick. The
 * constructor registers this view on its own notifier, and the first onFinishInflate inflates the
 * layout and fires that notifier, which calls onViewChanged. Until then the fields are null, so
 * setData and setIsSelectedAll must wait for inflation.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RecommendForRegisterHeaderView_
    extends RecommendForRegisterHeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only once even when onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static RecommendForRegisterHeaderView build(Context context, AttributeSet attrs) {
        RecommendForRegisterHeaderView_ instance = new RecommendForRegisterHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public RecommendForRegisterHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // Makes this view's notifier current just long enough to register on it, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_recommend_for_register_header_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        descView = ((TextView) hasViews.internalFindViewById(R.id.desc));
        actionButton = ((Button) hasViews.internalFindViewById(R.id.btn_action_all));
        {
            // The click handler is installed only when the layout contains the button, so a
            // missing id leaves the header without its toggle instead of throwing.
            View view = actionButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RecommendForRegisterHeaderView_.this.onActionClick();
                    }

                }
                );
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
