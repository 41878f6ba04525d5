/*
 * Inflates the tag_info_progress_bar layout into a TagDetailProgressBarView and binds its
 * progressLayout field. The constructor registers the view on its own OnViewChangedNotifier.
 * build() then calls onFinishInflate(), which inflates the layout once and fires the notifier so
 * that onViewChanged() looks up the child view.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailProgressBarView_
    extends TagDetailProgressBarView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate(), so repeated calls add the layout's children only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TagDetailProgressBarView_(Context context) {
        super(context);
        init_();
    }

    public static TagDetailProgressBarView build(Context context) {
        TagDetailProgressBarView_ instance = new TagDetailProgressBarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this view's notifier just long enough to register the listener, then restores
        // the previous one so that other views' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tag_info_progress_bar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.progress_bar_layout));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
