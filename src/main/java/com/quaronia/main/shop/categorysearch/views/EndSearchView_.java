/*
 * Concrete EndSearchView that inflates view_end_search into itself and sets contentView. Each
 * constructor registers this view as a listener on a private notifier. The first onFinishInflate
 * inflates, then notifies, which runs onViewChanged to find the child. The create factories call
 * onFinishInflate directly, because code-built views never receive it otherwise.
 */
package com.quaronia.main.shop.categorysearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EndSearchView_
    extends EndSearchView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stays true after the first inflation, so repeated onFinishInflate calls do not add
     * view_end_search twice.
     */
    private boolean inflated = false;
    /**
     * Per-instance notifier, so onViewChanged runs only for this view's own inflation.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static EndSearchView create(Context context) {
        EndSearchView_ instance = new EndSearchView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static EndSearchView createWithAttributes(Context context, AttributeSet attrs) {
        EndSearchView_ instance = new EndSearchView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static EndSearchView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        EndSearchView_ instance = new EndSearchView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public EndSearchView_(Context context) {
        super(context);
        init_();
    }

    public EndSearchView_(Context context, AttributeSet attrs) {
        super(context , attrs);
        init_();
    }

    public EndSearchView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context , attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Registration goes through the static current notifier. Swapping this instance's notifier
        // in and then restoring the previous one scopes the listener to this view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews container) {
        // Gives null if tv_content is missing from the layout.
        contentView = ((NiceEmojiTextView) container.internalFindViewById(R.id.tv_content));
    }

    @Override
    public void onFinishInflate() {
        // Inflation and lookup happen only on the first call; super.onFinishInflate runs on every
        // call.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_end_search, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
