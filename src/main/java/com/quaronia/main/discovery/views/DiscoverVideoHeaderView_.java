/*
 * Subclass that inflates the video header layout once and connects its views. The constructors
 * register the instance as a listener on its own binder. After inflation, notify calls
 * onViewChanged, which looks up the seven views, attaches click listeners to whichever avatars and
 * titles exist, and then runs setupOverlay. There is no build method, so it relies on XML creation
 * for the onFinishInflate call.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.SmallAvatar;

import unnamed.LeftAvatarClickListener;
import unnamed.LeftTitleClickListener;
import unnamed.RightAvatarClickListener;
import unnamed.RightTitleClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverVideoHeaderView_ extends DiscoverVideoHeaderView
    implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public DiscoverVideoHeaderView_(final Context context) {
        super(context);
        initBinder();
    }

    public DiscoverVideoHeaderView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initBinder();
    }

    public DiscoverVideoHeaderView_(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinder();
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout, and the view lookup, from happening twice.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.discover_video_header_view, this);
            binder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration goes to whichever notifier is current, so binder is made current only for the
     * call, and the previous notifier is put back for other views.
     */
    private void initBinder() {
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public final void onViewChanged(final HasViews view) {
        leftAvatar = (SmallAvatar) view.internalFindViewById(R.id.left_avatar);
        rightTitle = (NiceEmojiTextView) view.internalFindViewById(R.id.right_title);
        rightPanel = (LinearLayout) view.internalFindViewById(R.id.right_panel);
        leftPanel = (LinearLayout) view.internalFindViewById(R.id.left_panel);
        clock = (ClockView) view.internalFindViewById(R.id.clock);
        rightAvatar = (SmallAvatar) view.internalFindViewById(R.id.right_avatar);
        leftTitle = (NiceEmojiTextView) view.internalFindViewById(R.id.left_title);
        // A view missing from the layout just gets no click listener here.
        if (leftAvatar != null) {
            leftAvatar.setOnClickListener(new LeftAvatarClickListener(this));
        }
        if (leftTitle != null) {
            leftTitle.setOnClickListener(new LeftTitleClickListener(this));
        }
        if (rightAvatar != null) {
            rightAvatar.setOnClickListener(new RightAvatarClickListener(this));
        }
        if (rightTitle != null) {
            rightTitle.setOnClickListener(new RightTitleClickListener(this));
        }
        // Runs last because it dereferences both avatars; if either is missing from the layout, it
        // throws a NullPointerException.
        setupOverlay();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
