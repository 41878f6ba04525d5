/*
 * Subclass of RegisterRecommendBrandHeaderView that inflates register_recommend_brand_header_view
 * into itself, assigns descView and allButton by id, and routes button clicks to onAllClick.
 * Registration in the constructor ties this view to its own notifier. onFinishInflate, called by
 * build or by the framework, inflates the layout once and fires the notifier, which runs
 * onViewChanged.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RegisterRecommendBrandHeaderView_
    extends RegisterRecommendBrandHeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second inflation when onFinishInflate runs both from build and from the framework.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RegisterRecommendBrandHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public static RegisterRecommendBrandHeaderView build(Context context, AttributeSet attrs) {
        RegisterRecommendBrandHeaderView_ instance = new RegisterRecommendBrandHeaderView_(context, attrs);
        // Views made in code are never inflated by the framework, so this call is what fills
        // descView and allButton.
        instance.onFinishInflate();
        return instance;
    }

    private void registerNotifier() {
        // Swaps in this view's notifier just long enough to register on it, then restores the
        // previous current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.register_recommend_brand_header_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.descView = view.internalFindViewById(R.id.desc);
        this.allButton = view.internalFindViewById(R.id.btn_action_all);
        // The click listener is attached only if the layout has btn_action_all; otherwise
        // onAllClick is never reached from a click.
        if (allButton!= null) {
            allButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAllClick();
                }

            });
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller's field expects.
        return (T) findViewById(id);
    }

}
