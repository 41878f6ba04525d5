/*
 * Subclass that makes ShowInviteFriendInviteItemView usable by inflating its layout into itself
 * and filling its view fields. The constructor registers this view as a change listener.
 * onFinishInflate then inflates once and notifies that listener, and onViewChanged looks up the
 * four child views by id. build() gives code a ready instance by calling onFinishInflate itself.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ShowInviteFriendInviteItemView_
    extends ShowInviteFriendInviteItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean inflated_ = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ShowInviteFriendInviteItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViewChangedNotifier();
    }

    public static ShowInviteFriendInviteItemView build(Context context, AttributeSet attrs) {
        ShowInviteFriendInviteItemView_ instance = new ShowInviteFriendInviteItemView_(context, attrs);
        // Called manually because a view created in code never gets onFinishInflate from an
        // inflater.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated_) {
            inflated_ = true;
            android.view.View.inflate(getContext(), R.layout.invite_friend_item_view, this);
            // Fields are assigned here, before super.onFinishInflate, so they are set before any
            // later setData call.
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // Registers this view with its own notifier, then restores the previously active one
    private void initViewChangedNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Each id must exist in invite_friend_item_view; otherwise the field stays null and
        // setData fails inside its try block.
        avatarView = ((Avatar40View) view.internalFindViewById(R.id.avatar));
        nameView = ((TextView) view.internalFindViewById(R.id.name));
        btnInvite = ((Button) view.internalFindViewById(R.id.btnInvite));
        btnInvited = ((Button) view.internalFindViewById(R.id.btnInvited));
    }

}
