/*
 * Creates TribeInviteBorderView instances filled from the tribe_friends_view_first_group layout.
 * Unlike the other views here, it registers no listener with its notifier, so the notify step
 * binds no fields.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeInviteBorderView_ extends TribeInviteBorderView implements HasViews {
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    
    public TribeInviteBorderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.binder);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public final void onFinishInflate() {
        // Guards against inflating the layout twice when onFinishInflate runs more than once.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.tribe_friends_view_first_group, this);
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
    
    /**
     * Calls onFinishInflate itself because views created in code are not passed through the XML
     * inflater; attrs is ignored.
     */
    public static TribeInviteBorderView build(Context context, AttributeSet attrs) {
        TribeInviteBorderView_ localAbsFriendInviteItemView_ = new TribeInviteBorderView_(context, null);
        localAbsFriendInviteItemView_.onFinishInflate();
        return localAbsFriendInviteItemView_;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
