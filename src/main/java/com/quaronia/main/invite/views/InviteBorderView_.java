/*
 * Subclass of InviteBorderView that inflates the invite_border_view layout into itself the first
 * time onFinishInflate runs, then notifies its view-change binder, which looks views up through
 * the HasViews method below. It can be created from XML through the two-argument constructor, or
 * in code through build, which calls onFinishInflate itself.
 */
package com.quaronia.main.invite.views;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;
import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteBorderView_ extends InviteBorderView implements HasViews
{
    private boolean alreadyInflated;
    private final OnViewChangedNotifier binder;
    
    public InviteBorderView_(final Context context, final AttributeSet set) {
        super(context, set);
        this.alreadyInflated = false;
        // Installs the new binder as the global notifier and at once restores the notifier it
        // replaced, so the global notifier is left as it was.
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(this.binder = new OnViewChangedNotifier()));
    }
    
    public static InviteBorderView build(final Context context, final AttributeSet set) {
        final InviteBorderView_ inviteBorderView_ = new InviteBorderView_(context, null);
        inviteBorderView_.onFinishInflate();
        return inviteBorderView_;
    }
    
    @Override
    public final void onFinishInflate() {
        // build and the framework can both call onFinishInflate, and this flag keeps the layout
        // from being inflated a second time.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(this.getContext(), R.layout.invite_border_view, this);
            // Runs only after inflation, so listeners on the binder can find the inflated children
            // through internalFindViewById.
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
