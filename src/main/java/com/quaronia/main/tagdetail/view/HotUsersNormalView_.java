package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Subclass that inflates hot_users_normal_view, fills the view fields and wires their clicks.
 * Create it with build() so that onFinishInflate runs.
 */
public final class HotUsersNormalView_ extends HotUsersNormalView implements ViewFinder, ViewChangeListener {
	private boolean viewInjected = false;
	private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

	public HotUsersNormalView_(Context context) {
		super(context);
		registerViewHooks();
	}


	public static HotUsersNormalView build(Context context) {
		HotUsersNormalView_ instance = new HotUsersNormalView_(context);
		// A view created in code gets no onFinishInflate from the framework, so build calls it to
		// inflate.
		instance.onFinishInflate();
		return instance;
	}

  @Override
	public void onFinishInflate() {
		// The flag stops a second onFinishInflate call from inflating the layout again.
		if (!viewInjected) {
			viewInjected = true;
			inflate(getContext(), R.layout.hot_users_normal_view, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void registerViewHooks() {
		// Registers with this instance's notifier only, then restores the previous current
		// notifier.
		ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
		ViewChangeNotifier.registerOnViewChangedListener(this);
		ViewChangeNotifier.swapCurrent(previousNotifier);
	}

	@Override
	public void onViewChanged(ViewFinder hasViews) {
		avatar= (Avatar40View) hasViews.findViewById2(R.id.avatar);
		nameText= (NiceEmojiTextView) hasViews.findViewById2(R.id.tv_name);
		descText= (NiceEmojiTextView) hasViews.findViewById2(R.id.tv_desc);
		followButton= (ImageButton) hasViews.findViewById2(R.id.btn_follow);
		// The grid is both a bound child and a click target, wired below to onShowsClick.
		showsView= (FourShowViewLayout) hasViews.findViewById2(R.id.four_show_view_layout);
		{
			// Avatar, name and description all lead to onUserClick. Each is wired only if the
			// layout contains it.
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
	public <T extends View> T findViewById2(int id) {
		return (T) findViewById(id);
	}
}
