package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;
import com.quaronia.common.views.FastTextView;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.main.R;

/**
 * Subclass that inflates view_search_tag into itself and binds the child views before afterViews
 * runs.
 */
public final class SearchTagResultItemView_ extends SearchTagResultItemView implements ViewFinder, ViewChangeListener
{

    private boolean alreadyInflated_ = false;

    private final ViewChangeNotifier onViewChangedNotifier_ = new ViewChangeNotifier();

    public SearchTagResultItemView_(Context context)
    {
        super(context);
        init_();
    }

    /**
     * Views created in code get no framework inflate callback, so each build overload calls
     * onFinishInflate itself to inflate and bind.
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
        // The current notifier is swapped out so registration attaches this view to its own
        // notifier, then restored so other views' registration is unaffected.
        ViewChangeNotifier previousNotifier =
            ViewChangeNotifier.swapCurrent(onViewChangedNotifier_);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public <T extends View> T findViewById2(
        int id)
    {
        return (T)findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews)
    {
        // The fields are assigned before afterViews so it can use them.
        shimmerStub = (ViewStub)hasViews.findViewById2(R.id.viewstub_shimmer);
        nameView = (FastEmojiTextView)hasViews.findViewById2(R.id.tv_tag_name);
        descView = (FastTextView)hasViews.findViewById2(R.id.tv_tag_desc);
        typeIcon = (ImageView)hasViews.findViewById2(R.id.iv_tag_type);
        afterViews();
    }

    @Override
    public void onFinishInflate()
    {
        // This flag makes inflation and binding run once, even if onFinishInflate is reached both
        // from build and from the framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_search_tag, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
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
