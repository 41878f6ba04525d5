/*
 * Subclass that inflates the hot-user item layout into itself, looks up its children and wires
 * their clicks. This includes the FourShowViewLayout grid, whose tap goes to onShowsClick.
 * Constructors register the view on its own notifier. onFinishInflate inflates once and then
 * notifies, which runs onViewChanged. build calls onFinishInflate directly, so an instance created
 * in code is ready for bind on return.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class HotUsersNormalView_ extends HotUsersNormalView implements HasViews, OnViewChangedListener {
	/**
	 * Stops a second inflation if onFinishInflate runs more than once.
	 */
	private boolean viewInjected = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public HotUsersNormalView_(Context context) {
		super(context);
		registerViewHooks();
	}


	/**
	 * Calls onFinishInflate by hand, because no XML inflater calls it for a view created in code.
	 */
	public static HotUsersNormalView build(Context context) {
		HotUsersNormalView_ instance = new HotUsersNormalView_(context);
		instance.onFinishInflate();
		return instance;
	}

  @Override
	public void onFinishInflate() {
		if (!viewInjected) {
			viewInjected = true;
			inflate(getContext(), R.layout.hot_users_normal_view, this);
			// Runs after inflate so the lookups find the children.
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void registerViewHooks() {
		// Swaps this view's notifier in only for the registration, then restores the previous one.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		avatar= (Avatar40View) hasViews.internalFindViewById(R.id.avatar);
		nameText= (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name);
		descText= (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_desc);
		followButton= (ImageButton) hasViews.internalFindViewById(R.id.btn_follow);
		// The cast also accepts any subclass of FourShowViewLayout declared in the layout.
		showsView= (FourShowViewLayout) hasViews.internalFindViewById(R.id.four_show_view_layout);
		{
			// A listener is attached only when the view was found. A layout without that id leaves
			// the tap unhandled.
			View view = avatar;
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HotUsersNormalView_.this.onUserClick();
					}
				});
			}
		}
		{
			View view = nameText;
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HotUsersNormalView_.this.onUserClick();
					}
				});
			}
		}
		{
			View view = descText;
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HotUsersNormalView_.this.onUserClick();
					}
				});
			}
		}
		{
			// The listener sits on the whole grid, so any click the grid itself receives goes to
			// onShowsClick.
			View view = showsView;
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HotUsersNormalView_.this.onShowsClick();
					}
				});
			}
		}
		{
			// The follow button goes to onFollowClick, while the avatar, name and description
			// share onUserClick.
			View view = followButton;
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HotUsersNormalView_.this.onFollowClick();
					}
				});
			}
		}
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast to the caller's expected type.
		return (T) findViewById(id);
	}
}
