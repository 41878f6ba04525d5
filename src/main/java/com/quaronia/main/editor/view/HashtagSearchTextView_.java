/*
 * Subclass that inflates the plain hashtag text item layout into itself; it binds no child views.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HashtagSearchTextView_
        extends HashtagSearchTextView
        implements HasViews {

    private boolean inflated = false;

    private final OnViewChangedNotifier componentHolder = new OnViewChangedNotifier();

    public HashtagSearchTextView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponents();
    }

    /**
     * Builds an instance in code and inflates its layout through onFinishInflate.
     */
    public static HashtagSearchTextView create(Context context, AttributeSet attrs) {
        HashtagSearchTextView_ builder = new HashtagSearchTextView_(context, attrs);
        builder.onFinishInflate();
        return builder;
    }

    /**
     * No listener is registered between the two swaps, so notifyViewChanged in onFinishInflate
     * reaches nothing in this view.
     */
    private void initComponents() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(componentHolder);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_hashtag_text_item, this);
            componentHolder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
