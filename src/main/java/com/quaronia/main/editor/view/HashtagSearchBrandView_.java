/*
 * Subclass that inflates the hashtag result item layout into itself and binds its title and stat
 * views. The constructor registers this object as a listener on its own notifier. onFinishInflate,
 * called by the framework or by create, inflates once and triggers onViewChanged.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HashtagSearchBrandView_
        extends HashtagSearchBrandView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps repeated onFinishInflate calls from inflating the layout twice.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier componentHolder = new OnViewChangedNotifier();

    public HashtagSearchBrandView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponents();
    }

    /**
     * For instances built in code: runs onFinishInflate by hand so the layout is inflated and the
     * views bound.
     */
    public static HashtagSearchBrandView create(Context context, AttributeSet attrs) {
        HashtagSearchBrandView_ builder = new HashtagSearchBrandView_(context, attrs);
        builder.onFinishInflate();
        return builder;
    }

    /**
     * Registers this object on componentHolder by making it the current notifier briefly, then
     * restoring the previous one.
     */
    private void initComponents() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(componentHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.txt_title));
        statView = ((TextView) hasViews.internalFindViewById(R.id.txt_stat));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_hashtag_search_result_item, this);
            componentHolder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
