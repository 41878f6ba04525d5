/*
 * Creates TribeMembersManageView rows from the tribe_member_manage_view resource. The constructor
 * registers this view with its own notifier, and onFinishInflate inflates the layout once and then
 * notifies. onViewChanged then binds the time, button, name and avatar fields and attaches click
 * listeners built around this view.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.ActionClickListener;
import unnamed.AvatarClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.NameClickListener;
import unnamed.SelfClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeMembersManageView_ extends TribeMembersManageView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    
    public TribeMembersManageView_(Context context) {
        super(context);
        // The registration lands on binder because binder is made current just for this call; the
        // previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public final void onFinishInflate() {
        // Inflates only on the first call, so repeated calls add no second copy of the layout.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.tribe_member_manage_view, this);
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
    
    /**
     * Views made in code get no onFinishInflate call from an inflater, so build makes that call.
     */
    public static TribeMembersManageView build(Context context) {
        TribeMembersManageView_ localAbsFriendInviteItemView_ = new TribeMembersManageView_(context);
        localAbsFriendInviteItemView_.onFinishInflate();
        return localAbsFriendInviteItemView_;
    }
    
    @Override
    public final void onViewChanged(HasViews binder) {
        this.timeView = ((TextView) binder.internalFindViewById(R.id.tvSubTitle));
        this.actionButton = ((Button) binder.internalFindViewById(R.id.actionButton));
        this.nameView = ((TextView) binder.internalFindViewById(R.id.tvName));
        this.avatar = ((AvatarView) binder.internalFindViewById(R.id.ivAvatar));
        // Each listener is attached only if its view exists in the layout; a tap on the whole row
        // gets a SelfClickListener in every case.
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new ActionClickListener(this));
        }
        if (this.avatar != null) {
            this.avatar.setOnClickListener(new AvatarClickListener(this));
        }
        if (this.nameView != null) {
            this.nameView.setOnClickListener(new NameClickListener(this));
        }
        setOnClickListener(new SelfClickListener(this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
