/*
 * Creates TribeInviteUserCharView rows from the tribe_friends_view_list_llayout resource. The
 * constructor registers this view with its own notifier, and onFinishInflate inflates once and
 * then notifies. onViewChanged then binds charView to the tvTitle view so that setData can use it.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeInviteUserCharView_ extends TribeInviteUserCharView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    
    public TribeInviteUserCharView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Making binder current for the registration ties onViewChanged to this instance's
        // notifier only; the old notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public final void onFinishInflate() {
        // Inflates only on the first call, so a second call does not add the layout again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.tribe_friends_view_list_llayout, this);
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
    
    /**
     * onFinishInflate is called here so that a view made in code is inflated and bound before it
     * is returned; attrs is unused.
     */
    public static TribeInviteUserCharView build(Context context, AttributeSet attrs) {
        TribeInviteUserCharView_ localAbsFriendInviteItemView_ = new TribeInviteUserCharView_(context, null);
        localAbsFriendInviteItemView_.onFinishInflate();
        return localAbsFriendInviteItemView_;
    }
    
    @Override
    public final void onViewChanged(HasViews binder) {
        this.charView = ((TextView) binder.internalFindViewById(R.id.tvTitle));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
