package com.quaronia.main.invite.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.HasViews;
import unnamed.ViewInjector;

public final class InviteBorderView_ extends InviteBorderView implements HasViews
{
    private boolean alreadyInflated;
    private final ViewInjector binder;
    
    public InviteBorderView_(final Context context, final AttributeSet set) {
        super(context, set);
        this.alreadyInflated = false;
        ViewInjector.inject(ViewInjector.inject(this.binder = new ViewInjector()));
    }
    
    /**
     * Views built in code get no inflation callback, so build calls onFinishInflate itself to
     * inflate the layout and bind children.
     */
    public static InviteBorderView build(final Context context, final AttributeSet set) {
        final InviteBorderView_ inviteBorderView_ = new InviteBorderView_(context, null);
        inviteBorderView_.onFinishInflate();
        return inviteBorderView_;
    }
    
    @Override
    public final void onFinishInflate() {
        // The flag keeps inflation and binding to one run if onFinishInflate fires again; super
        // runs every time.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(this.getContext(), 2130903825, this);
            this.binder.bind(this);
        }
        super.onFinishInflate();
    }
}
