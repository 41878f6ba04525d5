package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import unnamed.ViewChangeListener;
import unnamed.ViewChangeNotifier;
import unnamed.ViewFinder;

/**
 * Inflates live_comment_avatar_view and binds avatarView and iconView into the base class fields.
 */
public final class LiveCommentCircleAvatarView_ extends LiveCommentCircleAvatarView implements ViewFinder, ViewChangeListener {

    private boolean inflated = false;
    private final ViewChangeNotifier viewBinder = new ViewChangeNotifier();

    public LiveCommentCircleAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swaps in this view's notifier while registering, then restores the previous one
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(viewBinder);
        ViewChangeNotifier.registerListener(this);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes the layout inflate only once, even if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.live_comment_avatar_view, this);
            viewBinder.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        this.avatarView = (SquareDraweeView) finder.findViewById(R.id.person_avatar);
        // setAnchor uses iconView, so it must not be called before this binding has run.
        this.iconView = (ImageView) finder.findViewById(R.id.iv_anchor_icon);
    }

}
