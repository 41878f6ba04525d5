/*
 * Concrete EndTipView that inflates view_end_tip into itself and fills the contentText field. Each
 * constructor registers this instance with its own notifier. The first onFinishInflate inflates
 * the layout and fires that notifier, which calls onViewChanged to look up tv_content. The static
 * build methods construct the view and call onFinishInflate themselves, because a view made in
 * code gets no such call from a layout inflater, and contentText would otherwise stay null.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class EndTipView_ extends EndTipView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that later calls do not inflate the layout again and add
     * a second set of children.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public EndTipView_(Context context) {
        super(context);
        init();
    }

    /**
     * Use these build methods instead of new when creating the view in code; each returns a view
     * whose contentText is already set.
     */
    public static EndTipView buildWithContext(Context context) {
        EndTipView_ instance = new EndTipView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static EndTipView buildWithAttrs(Context context, AttributeSet attrs) {
        EndTipView_ instance = new EndTipView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static EndTipView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
        EndTipView_ instance = new EndTipView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Makes this view's notifier the current one just long enough for the listener
        // registration to land on it, then restores the previous notifier so that other views are
        // not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_end_tip, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, including repeats, but only after the first call
        // has found the views.
        super.onFinishInflate();
    }

    public EndTipView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EndTipView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onViewChanged(final HasViews view) {
        // Runs from notifyViewChanged right after inflation, so contentText is set before
        // bindData can read it.
        this.contentText = ( (NiceEmojiTextView)view.internalFindViewById(R.id.tv_content) );
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the type the caller expects must match the view with this id.
        return ( (T)findViewById(id) );
    }

}
