package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.InjectionTarget;
import unnamed.ToggleClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates tribe_friends_view_item_layout into itself and binds avatar, name, subtitle and
 * checkbox; create it through build.
 */
public final class TribeInviteFriendsItemView_ extends TribeInviteFriendsItemView implements ViewFinder, InjectionTarget {
    private boolean inflated = false;
    private final ViewInjector binder = new ViewInjector();
    
    public TribeInviteFriendsItemView_(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        ViewInjector localBinder = ViewInjector.swap(this.binder);
        ViewInjector.register(this);
        ViewInjector.swap(localBinder);
    }
    
    @Override
    public final void onFinishInflate() {
        // The flag keeps inflation and injection to a single run, even if the framework calls this
        // after build.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.tribe_friends_view_item_layout, this);
            this.binder.inject(this);
        }
        super.onFinishInflate();
    }
    
    public static TribeInviteFriendsItemView build(Context paramContext, AttributeSet paramAttributeSet) {
        // The attribute set argument is ignored and null is passed.
        TribeInviteFriendsItemView_ localAbsFriendInviteItemView_ = new TribeInviteFriendsItemView_(paramContext, null);
        localAbsFriendInviteItemView_.onFinishInflate();
        return localAbsFriendInviteItemView_;
    }
    
    @Override
    public final void bindViews(ViewFinder binder) {
        // Fields stay null when an id is missing. setData then throws inside its try block and
        // only prints the error.
        this.avatar = ((AvatarView) binder.findViewById(R.id.ivAvatar));
        this.subtitleView = ((NiceEmojiconTextView) binder.findViewById(R.id.tvSubTitle));
        this.checkBox = ((CheckBox) binder.findViewById(R.id.cbSelect));
        this.nameView = ((NiceEmojiconTextView) binder.findViewById(R.id.tvName));
        // Row taps are wired only when rlContainer exists in the layout. Its listener is built on
        // this item view.
        View localView = binder.findViewById(R.id.rlContainer);
        if (localView != null) {
            localView.setOnClickListener(new ToggleClickListener(this));
        }
    }

}
