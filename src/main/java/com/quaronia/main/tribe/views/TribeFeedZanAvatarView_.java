/*
 * Builds TribeFeedZanAvatarView instances whose content comes from the
 * tribe_feed_zan_avatar_layout resource. The constructor registers this view with its own
 * notifier. onFinishInflate inflates the layout once and then notifies, which runs onViewChanged
 * to bind the inherited verifiedView and avatarView fields.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;
import com.quaronia.common.image.RemoteDraweeView;

import com.quaronia.main.R;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeFeedZanAvatarView_ extends TribeFeedZanAvatarView implements HasViews, OnViewChangedListener {
    
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    
    public TribeFeedZanAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swapping in this view's notifier makes the registration below land on binder; restoring
        // the previous one leaves other views being built unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public final void onFinishInflate() {
        // The flag stops a second inflation when both XML inflation and build call this method.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.tribe_feed_zan_avatar_layout, this);
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
    
    /**
     * Views created in code pass through no XML inflater, so onFinishInflate is called here by
     * hand; the attrs argument is not used.
     */
    public static TribeFeedZanAvatarView build(Context context, AttributeSet attrs) {
        TribeFeedZanAvatarView_ localAbsFriendInviteItemView_ = new TribeFeedZanAvatarView_(context, null);
        localAbsFriendInviteItemView_.onFinishInflate();
        return localAbsFriendInviteItemView_;
    }
    
    @Override
    public final void onViewChanged(HasViews binder) {
        this.verifiedView = (RemoteDraweeView) binder.internalFindViewById(R.id.ivUserType);
        this.avatarView = (SquareDraweeView) binder.internalFindViewById(R.id.ivHead);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
