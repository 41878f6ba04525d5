/*
 * Concrete subclass of TagDetailOwnView that inflates tag_detail_own into itself on its first
 * onFinishInflate. It then looks up both buttons, routes their clicks to onOwnClick and
 * onBtnFollowClick, and calls initView. Only the context constructor and its matching build method
 * exist; build calls onFinishInflate before returning the view.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TagDetailOwnView_
    extends TagDetailOwnView
    implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate is called again.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TagDetailOwnView_(Context context) {
        super(context);
        initNotifier();
    }

    public static TagDetailOwnView build(Context context) {
        TagDetailOwnView_ instance = new TagDetailOwnView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // Installs this view's notifier only while registering, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        followButton = hasViews.internalFindViewById(R.id.btn_follow);
        ownButton = hasViews.internalFindViewById(R.id.btn_own);
        if (ownButton!= null) {
            ownButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    TagDetailOwnView_.this.onOwnClick();
                }
            }
            );
        }
        if (followButton!= null) {
            followButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    TagDetailOwnView_.this.onBtnFollowClick();
                }
            }
            );
        }
        // Runs after both buttons are assigned, because initView uses ownButton.
        initView();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.tag_detail_own, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
