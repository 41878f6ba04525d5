/*
 * Builds a search-tag item view whose child views are bound only after its layout is inflated.
 * Each constructor registers the view as a listener on its own notifier. On the first
 * onFinishInflate, the view_search_tag layout is inflated into the view and the notifier fires
 * onViewChanged. That call fills the four inherited view fields and then runs afterViews. The
 * static build methods call onFinishInflate themselves, so a view created in code gets inflated
 * and bound like one inflated from XML.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import com.quaronia.common.views.FastTextView;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.main.R;

public final class SearchTagResultItemView_ extends SearchTagResultItemView implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the fields are bound at most
     * once, however many times onFinishInflate is called.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchTagResultItemView_(Context context)
    {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate directly because a view constructed in code would otherwise never
     * inflate its layout or bind its fields.
     */
    public static SearchTagResultItemView build(
        Context context)
    {
        SearchTagResultItemView_ instance =
            new SearchTagResultItemView_(
                context);
        instance.onFinishInflate();
        return instance;
    }

    public static SearchTagResultItemView build(
        Context context,
        AttributeSet attrs)
    {
        SearchTagResultItemView_ instance =
            new SearchTagResultItemView_(
                context,
                attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SearchTagResultItemView build(
        Context context,
        AttributeSet attrs,
        int defStyle)
    {
        SearchTagResultItemView_ instance =
            new SearchTagResultItemView_(
                context,
                attrs,
                defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_()
    {
        // Swaps in this view's own notifier so the registration lands on it, then restores the
        // previous notifier so any outer notifier is left unchanged.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(
        int id)
    {
        return (T)findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Each id must exist in view_search_tag with a matching widget type, or the cast throws;
        // afterViews runs only after all four fields are assigned.
        shimmerStub = (ViewStub)hasViews.internalFindViewById(R.id.viewstub_shimmer);
        nameView = (FastEmojiTextView)hasViews.internalFindViewById(R.id.tv_tag_name);
        descView = (FastTextView)hasViews.internalFindViewById(R.id.tv_tag_desc);
        typeIcon = (ImageView)hasViews.internalFindViewById(R.id.iv_tag_type);
        afterViews();
    }

    @Override
    public void onFinishInflate()
    {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_search_tag, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, including repeat calls where inflation is
        // skipped.
        super.onFinishInflate();
    }

    public SearchTagResultItemView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init_();
    }

    public SearchTagResultItemView_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init_();
    }

}
