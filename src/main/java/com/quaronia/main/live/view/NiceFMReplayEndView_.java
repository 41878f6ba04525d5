/*
 * Subclass that inflates nice_live_replay_end_dialog_layout into itself on the first
 * onFinishInflate. It then uses the AndroidAnnotations notifier to copy the seven child views into
 * the parent's fields and call bindViews. Each constructor matches a parent constructor and
 * registers this view as the listener on its own notifier.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceFMReplayEndView_ extends NiceFMReplayEndView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards against a repeat onFinishInflate, so inflation and binding happen once.
     */
    private boolean viewInjected = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public NiceFMReplayEndView_(final Context context) {
        super(context);
        initNotifier();
    }

    public NiceFMReplayEndView_(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        initNotifier();
    }

    public NiceFMReplayEndView_(final Context context, final AttributeSet attributeSet, final int i) {
        super(context, attributeSet, i);
        initNotifier();
    }

    public NiceFMReplayEndView_(final Context context, final AttributeSet attributeSet, final Live live) {
        super(context, attributeSet, live);
        initNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInjected) {
            this.viewInjected = true;
            // Inflation must come before the notification, or the lookups in onViewChanged would
            // find no children.
            inflate(getContext(), R.layout.nice_live_replay_end_dialog_layout, this);
            this.viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration goes to whichever notifier is currently installed. Swapping in viewHelper,
     * registering, then restoring the previous notifier limits the registration to this view's own
     * notifier.
     */
    private void initNotifier() {
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // The casts must match the view types in the layout. All fields are assigned before
        // bindViews, which reads them.
        this.pictureView = (SquareDraweeView) finder.internalFindViewById(R.id.img_pic);
        this.avatarView = (BaseAvatarView) finder.internalFindViewById(R.id.avatar);
        this.userNameView = (TextView) finder.internalFindViewById(R.id.user_tv);
        this.liveInfoView = (TextView) finder.internalFindViewById(R.id.live_info_tv);
        this.followButton = (ImageButton) finder.internalFindViewById(R.id.btn_follow);
        this.replayButton = (Button) finder.internalFindViewById(R.id.replay_btn);
        this.exitButton = (Button) finder.internalFindViewById(R.id.exit_btn);
        bindViews();
    }
}
