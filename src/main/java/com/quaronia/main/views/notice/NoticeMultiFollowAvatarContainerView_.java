/*
 * Handles inflation and view binding for NoticeMultiFollowAvatarContainerView. Construction
 * registers this view with its own notifier. onFinishInflate is called by the framework after XML
 * inflation, or by build for views made in code; it inflates the layout once and sends a
 * notification. onViewChanged then looks up the four avatar views into the parent's fields.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticeMultiFollowAvatarContainerView_ extends NoticeMultiFollowAvatarContainerView implements HasViews, OnViewChangedListener {
	private boolean inflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();



	/**
	 * Calls onFinishInflate directly because a view created in code never gets that framework
	 * callback, and without it the avatar fields would stay unset.
	 */
	public static NoticeMultiFollowAvatarContainerView build(Context context, AttributeSet attrs) {
		NoticeMultiFollowAvatarContainerView_ view = new NoticeMultiFollowAvatarContainerView_(context, attrs);
		view.onFinishInflate();
		return view;
	}

	public NoticeMultiFollowAvatarContainerView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Swaps in this view's notifier only for the registration, then restores the previous one,
		// so the listener is attached to this instance's notifier alone.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		avatar1 = hasViews.internalFindViewById(R.id.avatar1);
		avatar2 = hasViews.internalFindViewById(R.id.avatar2);
		avatar3 = hasViews.internalFindViewById(R.id.avatar3);
		avatar4 = hasViews.internalFindViewById(R.id.avatar4);
	}

	@Override
	public void onFinishInflate() {
		// The flag keeps a second onFinishInflate call, for example one after build, from
		// inflating the layout twice.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.notice_multi_follow_avatar_container, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

    /**
     * An unchecked cast to the caller's type; if the found view has another type, the
     * ClassCastException surfaces where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return (T) findViewById(id);
    }
}
