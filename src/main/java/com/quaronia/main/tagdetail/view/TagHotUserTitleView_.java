/*
 * Inflates msg_title_item_view into a TagHotUserTitleView and binds titleText. Each constructor
 * registers the view on its own notifier. The build methods then call onFinishInflate(), which
 * inflates the layout once and fires onViewChanged(). buildWithAttrs() and buildWithStyle() do the
 * same but hand the attributes and default style to the superclass constructor.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagHotUserTitleView_
    extends TagHotUserTitleView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate() so the title layout is inflated and bound only once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TagHotUserTitleView_(Context context) {
        super(context);
        init_();
    }

    public static TagHotUserTitleView build(Context context) {
        TagHotUserTitleView_ instance = new TagHotUserTitleView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TagHotUserTitleView buildWithAttrs(Context context, AttributeSet attrs) {
        TagHotUserTitleView_ instance = new TagHotUserTitleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TagHotUserTitleView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        TagHotUserTitleView_ instance = new TagHotUserTitleView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // replaceNotifier returns the current global notifier; restoring it afterwards keeps this
        // registration confined to this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Children are added to this view itself, and notifyViewChanged() then calls
            // onViewChanged() to fill titleText.
            inflate(getContext(), R.layout.msg_title_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, including repeat calls that skip inflation.
        super.onFinishInflate();
    }

    public TagHotUserTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TagHotUserTitleView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // titleText stays null until this runs, so the view must be inflated before bindData()
        // sets the title.
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_text));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
