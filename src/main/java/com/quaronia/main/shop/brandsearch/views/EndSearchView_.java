/*
 * Builds the text row from R.layout.view_end_search and binds contentText. The constructors
 * register the view on its own pendingState notifier. The first onFinishInflate inflates the
 * layout and fires that notifier, which calls onViewChanged to find the child by id. create does
 * this for views made in code, since no XML inflation calls onFinishInflate for them.
 */
package com.quaronia.main.shop.brandsearch.views;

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
     * Keeps the layout from being added twice if onFinishInflate runs more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier pendingState = new OnViewChangedNotifier();

    public EndSearchView_(Context context) {
        super(context);
        init_();
    }

    public EndSearchView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EndSearchView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static EndSearchView create(Context context) {
        EndSearchView_ view = new EndSearchView_(context);
        // Required before bindData, because contentText is only assigned once the layout has been
        // inflated.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_end_search, this);
            pendingState.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The registration goes to whichever notifier is current, so pendingState is swapped in
        // for it and the previous notifier is put back straight after.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(pendingState);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Stays null if R.id.tv_content is missing from view_end_search.
        contentText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_content));
    }
}
