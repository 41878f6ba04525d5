/*
 * Subclass of FeedZanUserView that inflates R.layout.view_feed_zan_user_view into itself, finds
 * its child views and wires their clicks through the AndroidAnnotations
 * HasViews/OnViewChangedListener contract. The constructor registers this instance with its own
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that notifier,
 * which calls onViewChanged. onViewChanged assigns zanButton, moreButton, avatarContainer and
 * zansNumText before initMoreButton runs. To build an instance in code, use create, which calls
 * onFinishInflate itself.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.ui.DrawableCenterButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedZanUserView_
        extends FeedZanUserView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the views bound once,
     * whether onFinishInflate comes from create, from XML inflation, or both.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FeedZanUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedNotifier();
    }

    public static FeedZanUserView create(Context context, AttributeSet attrs) {
        FeedZanUserView_ instance = new FeedZanUserView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this instance's notifier the current one just long enough for the registration to land
     * on it, then restores the previous notifier so other views under construction keep theirs.
     */
    private void registerViewChangedNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        zanButton = (DrawableCenterButton) hasViews.internalFindViewById(R.id.btn_zan);
        moreButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_more);
        avatarContainer = (FrameLayout) hasViews.internalFindViewById(R.id.avatar_container);
        zansNumText = (TextView) hasViews.internalFindViewById(R.id.txt_zans_num);
        {
            // A tap on the count text goes to onMoreClick, not to the zan handler.
            View view = zansNumText;
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onMoreClick();
                    }
                });
            }
        }
        {
            View view = zanButton;
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBtnZanClick();
                    }
                });
            }
        }
        // Runs last, once every view field above has been assigned.
        initMoreButton();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_feed_zan_user_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
