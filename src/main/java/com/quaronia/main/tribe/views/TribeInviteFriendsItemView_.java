/*
 * Creates TribeInviteFriendsItemView rows from the tribe_friends_view_item_layout resource. The
 * constructor registers this view with its own notifier, and onFinishInflate inflates once and
 * then notifies. onViewChanged then assigns the avatar, name, subtitle and check box fields and
 * wires the row container's click.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ToggleClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeInviteFriendsItemView_ extends TribeInviteFriendsItemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    
    public TribeInviteFriendsItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The registration goes to binder because binder is the current notifier at this moment;
        // the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public final void onFinishInflate() {
        // Only the first call inflates, so XML inflation followed by another call does not add the
        // layout twice.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.tribe_friends_view_item_layout, this);
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
    
    /**
     * build makes its own onFinishInflate call because no XML inflater does it; attrs is not
     * passed on.
     */
    public static TribeInviteFriendsItemView build(Context context, AttributeSet attrs) {
        TribeInviteFriendsItemView_ localAbsFriendInviteItemView_ = new TribeInviteFriendsItemView_(context, null);
        localAbsFriendInviteItemView_.onFinishInflate();
        return localAbsFriendInviteItemView_;
    }
    
    @Override
    public final void onViewChanged(HasViews binder) {
        this.avatar = ((AvatarView) binder.internalFindViewById(R.id.ivAvatar));
        this.subtitleView = ((NiceEmojiconTextView) binder.internalFindViewById(R.id.tvSubTitle));
        this.checkBox = ((CheckBox) binder.internalFindViewById(R.id.cbSelect));
        this.nameView = ((NiceEmojiconTextView) binder.internalFindViewById(R.id.tvName));
        // If the layout has no rlContainer, the row gets no click handler; otherwise clicks go to
        // a ToggleClickListener that holds this view.
        View container = binder.internalFindViewById(R.id.rlContainer);
        if (container != null) {
            container.setOnClickListener(new ToggleClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
