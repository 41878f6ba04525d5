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
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class DiscoverVideoHeaderView_ extends DiscoverVideoHeaderView
    implements ViewFinder, ViewChangedListener {
    private boolean inflated = false;
    private final ViewInjector binder = new ViewInjector();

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
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), 2130903260, this);
            binder.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    private void initBinder() {
        ViewInjector old = ViewInjector.replaceNotifier(binder);
        ViewInjector.registerListener((ViewChangedListener) this);
        ViewInjector.replaceNotifier(old);
    }

    @Override
    public final void onViewInjected(final ViewFinder view) {
        leftAvatar = (SmallAvatar) view.findViewById(R.id.left_avatar);
        rightTitle = (NiceEmojiTextView) view.findViewById(R.id.right_title);
        rightPanel = (LinearLayout) view.findViewById(R.id.right_panel);
        leftPanel = (LinearLayout) view.findViewById(R.id.left_panel);
        clock = (ClockView) view.findViewById(R.id.clock);
        rightAvatar = (SmallAvatar) view.findViewById(R.id.right_avatar);
        leftTitle = (NiceEmojiTextView) view.findViewById(R.id.left_title);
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
        // This call comes last because it dereferences both avatars.
        setupOverlay();
    }
}
