/*
 * Binds the auto-scrolling title view to its children. When the view finishes inflating from XML,
 * it inflates view_fm_auto_scroll_title into itself once. It then looks up the text and scroll
 * views by id and passes control to refreshTitle in the parent class. The constructor must
 * register the view with its own notifier before onFinishInflate runs, or the lookup callback
 * never fires.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FmTitleAutoScrollView_
    extends FmTitleAutoScrollView
    implements HasViews, OnViewChangedListener
{

    private boolean _alreadyInflated_ = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public FmTitleAutoScrollView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollIfOverflow();
    }

    @Override
    public void onFinishInflate() {
        // The guard stops a repeated onFinishInflate call from inflating and binding the layout
        // twice.
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_fm_auto_scroll_title, this);
            injector.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this view's notifier just long enough to register this view as its listener, then
     * restores the previous notifier so other views keep theirs.
     */
    private void scrollIfOverflow() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.msg_content));
        scrollView = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        // Runs only after both fields above are set, so refreshTitle can rely on the text and
        // scroll views being bound.
        refreshTitle();
    }
}
