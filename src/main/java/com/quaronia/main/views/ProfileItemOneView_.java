/*
 * Subclass that inflates view_item_profile_one into the view and fills in the parent's view
 * fields. Each constructor registers this object with its own OnViewChangedNotifier.
 * onFinishInflate inflates the layout once and fires onViewChanged, which looks up each view by
 * id, attaches the count click listener and calls bindFollowClick. create is for building the view
 * in code: it calls onFinishInflate directly, since no XML inflation will do it.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ProfileCountClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileItemOneView_ extends ProfileItemOneView
		implements HasViews, OnViewChangedListener {
	/**
	 * Guards against inflating the layout twice when onFinishInflate is reached both from create
	 * and from framework inflation.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public ProfileItemOneView_(Context context) {
		super(context);
		initHelper();
	}

	public ProfileItemOneView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper();
	}

	public ProfileItemOneView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHelper();
	}

	@Override
	public final void onFinishInflate() {
		if (!this.inflated) {
			this.inflated = true;
			inflate(getContext(), R.layout.view_item_profile_one, this);
			this.viewHelper.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void initHelper() {
		// Swaps in this view's notifier, registers this object, then restores the previous
		// notifier. That way registration lands only on viewHelper, even if another view is being
		// built at the same time.
		OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(helper);
	}

	public static ProfileItemOneView create(Context context) {
		ProfileItemOneView_ instance = new ProfileItemOneView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public final void onViewChanged(HasViews finder_) {
		this.lastActiveText = ((TextView) finder_.internalFindViewById(R.id.last_active_text));
		this.followIcon = ((ImageView) finder_.internalFindViewById(R.id.profile_follow_icon));
		this.followLayout = ((LinearLayout) finder_.internalFindViewById(R.id.profile_follow_layout));
		this.followText = ((TextView) finder_.internalFindViewById(R.id.profile_follow_text));
		this.avatarBadge = ((ImageView) finder_.internalFindViewById(R.id.btn_avatar_badge));
		this.infoText = ((TextView) finder_.internalFindViewById(R.id.profile_info_text));
		this.countText = ((TextView) finder_.internalFindViewById(R.id.contribution_count_text));
		this.editButton = ((Button) finder_.internalFindViewById(R.id.btn_profile_edit));
		// The count view is optional: when the id is missing, no click listener is attached.
		View view = finder_.internalFindViewById(R.id.followed_count_text);
		if (view != null) {
			view.setOnClickListener(new ProfileCountClickListener(this));
		}
		// Last, because it needs followLayout to be assigned above.
		bindFollowClick();
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) findViewById(id);
    }
}
