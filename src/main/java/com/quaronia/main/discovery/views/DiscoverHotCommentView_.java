/*
 * Subclass of DiscoverHotCommentView that inflates view_discover_hot_comment into itself and binds
 * titleView and containerLayout. Every constructor registers the instance with a per-instance
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that notifier.
 * The build methods call onFinishInflate themselves, so a view made in code has its children and
 * fields ready when build returns.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverHotCommentView_ extends DiscoverHotCommentView
    implements HasViews, OnViewChangedListener
 {

    /**
     * Set on the first onFinishInflate so the layout is never inflated twice into the same view.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public DiscoverHotCommentView_(Context context) {
        super(context);
        init_();
    }

    public DiscoverHotCommentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Use build rather than the constructor when creating the view in code; a bare constructor
     * leaves titleView and containerLayout null until onFinishInflate runs.
     */
    public static DiscoverHotCommentView build(Context context) {
        DiscoverHotCommentView_ instance = new DiscoverHotCommentView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public DiscoverHotCommentView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DiscoverHotCommentView build(Context context, AttributeSet attrs) {
        DiscoverHotCommentView_ instance = new DiscoverHotCommentView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DiscoverHotCommentView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DiscoverHotCommentView_ instance = new DiscoverHotCommentView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The previous global notifier is restored right after registering, so only this instance's
     * notifier carries this listener.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the two fields are bound here; no setup method follows, unlike the V2 subclass.
        titleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title);
        containerLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_container);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_discover_hot_comment, this);
            notifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({ "TypeParameterHidesVisibleType", "unchecked" })
    public <T_T extends View> T_T internalFindViewById(int id) {
        return (T_T) findViewById(id);
    }
}
