/*
 * Subclass of DiscoverHotCommentViewV2 in the AndroidAnnotations style: it inflates
 * view_discover_hot_comment_v2 into itself, looks up the three annotated views and then calls
 * initViews. Each constructor registers the instance with its own OnViewChangedNotifier. The first
 * onFinishInflate inflates the layout and fires that notifier, whose onViewChanged binds the
 * fields. The static build methods construct the view and call onFinishInflate directly, so views
 * created in code are ready when build returns.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.discover.views.CircleIndicatorView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverHotCommentViewV2_ extends DiscoverHotCommentViewV2
    implements HasViews, OnViewChangedListener
 {

    /**
     * Guards against inflating twice, since onFinishInflate is called both by build and by the
     * framework when the view comes from XML.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public DiscoverHotCommentViewV2_(Context context) {
        super(context);
        init_();
    }

    public DiscoverHotCommentViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Use build instead of the bare constructor when creating the view in code; otherwise the
     * fields stay null and initViews never runs until onFinishInflate is called.
     */
    public static DiscoverHotCommentViewV2 build(Context context) {
        DiscoverHotCommentViewV2_ instance = new DiscoverHotCommentViewV2_(context);
        instance.onFinishInflate();
        return instance;
    }

    public DiscoverHotCommentViewV2_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DiscoverHotCommentViewV2 build(Context context, AttributeSet attrs) {
        DiscoverHotCommentViewV2_ instance = new DiscoverHotCommentViewV2_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DiscoverHotCommentViewV2 build(Context context, AttributeSet attrs, int defStyleAttr) {
        DiscoverHotCommentViewV2_ instance = new DiscoverHotCommentViewV2_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this instance's notifier just long enough to register as its listener. It then
     * restores the previous global notifier so that other views being built are unaffected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewpager);
        indicator = (CircleIndicatorView) hasViews.internalFindViewById(R.id.indicator);
        // initViews runs only after all three fields are set, because it uses viewPager.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_discover_hot_comment_v2, this);
            notifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({ "TypeParameterHidesVisibleType", "unchecked" })
    public <T_T extends View> T_T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong id and type pairing fails with ClassCastException at
        // the assignment in onViewChanged.
        return (T_T) findViewById(id);
    }
}
