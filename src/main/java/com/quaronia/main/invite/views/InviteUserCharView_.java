/*
 * Inflates view_tribe_invite_friend_character_item into InviteUserCharView and binds charNameView.
 * It follows the same steps as the invite friends row: register on a private notifier in the
 * constructor, then inflate and notify once in onFinishInflate.
 */
package com.quaronia.main.invite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteUserCharView_ extends InviteUserCharView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a second call does not inflate the children again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier  onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InviteUserCharView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewChangedNotifier();
    }

    /**
     * Builds the view in code and calls onFinishInflate itself, since no layout inflater calls it
     * here.
     */
    public static InviteUserCharView buildView(Context context, AttributeSet attrs) {
        InviteUserCharView_ view_ = new InviteUserCharView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    private void setupViewChangedNotifier() {
        // Makes the private notifier current only for the registration, then restores the previous
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_tribe_invite_friend_character_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        charNameView = (TextView) hasViews.internalFindViewById(R.id.char_name);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
