package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;

import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class TribeInviteBorderView_ extends TribeInviteBorderView implements ViewFinder {
    private boolean inflated = false;
    private final ViewInjector binder = new ViewInjector();
    
    public TribeInviteBorderView_(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        // Unlike the sibling views, this registers nothing and has no bindViews, so the two swaps
        // leave the binder state as it was.
        ViewInjector localBinder = ViewInjector.swap(this.binder);
        ViewInjector.swap(localBinder);
    }
    
    @Override
    public final void onFinishInflate() {
        // The guard prevents a second inflation if the framework calls this again after build.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.tribe_friends_view_first_group, this);
            this.binder.inject(this);
        }
        super.onFinishInflate();
    }
    
    public static TribeInviteBorderView build(Context paramContext, AttributeSet paramAttributeSet) {
        // The attribute set argument is ignored and null is passed.
        TribeInviteBorderView localAbsFriendInviteItemView_ = new TribeInviteBorderView_(paramContext, null);
        localAbsFriendInviteItemView_.onFinishInflate();
        return localAbsFriendInviteItemView_;
    }
}
