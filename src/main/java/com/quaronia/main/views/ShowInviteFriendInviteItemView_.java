package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Subclass that inflates invite_friend_item_view into this row and binds the four child views by
 * id.
 */
public final class ShowInviteFriendInviteItemView_
    extends ShowInviteFriendInviteItemView
    implements ViewFinder, ViewChangeListener
{

    /**
     * Guards against inflating twice when both build() and the framework call onFinishInflate.
     */
    private boolean inflated_ = false;

    private final ViewChangeNotifier viewChangedNotifier_ = new ViewChangeNotifier();

    public ShowInviteFriendInviteItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViewChangedNotifier();
    }

    /**
     * For construction from code: no XML inflation triggers onFinishInflate, so it is called here.
     */
    public static ShowInviteFriendInviteItemView build(Context context, AttributeSet attrs) {
        ShowInviteFriendInviteItemView_ instance = new ShowInviteFriendInviteItemView_(context, attrs);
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
            // This runs onViewChanged, so the view fields are bound before super.onFinishInflate
            // and any later setData.
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // Registers this view with its own notifier, then restores the previously active one
    private void initViewChangedNotifier() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(viewChangedNotifier_);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        // Each id must exist in the layout, or the field stays null.
        avatarView = ((Avatar40View) view.internalFindViewById(R.id.avatar));
        nameView = ((TextView) view.internalFindViewById(R.id.name));
        btnInvite = ((Button) view.internalFindViewById(R.id.btnInvite));
        btnInvited = ((Button) view.internalFindViewById(R.id.btnInvited));
    }

}
