/*
 * Builds a ChatMsgProfileDetailOtherItemView from code. build creates the instance and calls
 * onFinishInflate, which inflates the received-profile layout once and then notifies this
 * instance's notifier. The notifier's onViewChanged callback assigns the inherited view fields by
 * id and hooks the picture, avatar and container to the parent's click and long-click handlers.
 * The plain constructor only registers that callback, so the fields stay null until
 * onFinishInflate has run.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgProfileDetailOtherItemView_ extends ChatMsgProfileDetailOtherItemView
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public ChatMsgProfileDetailOtherItemView_(Context context) {
		super(context);
		init_();
	}

	public static ChatMsgProfileDetailOtherItemView build(Context context) {
		ChatMsgProfileDetailOtherItemView_ instance = new ChatMsgProfileDetailOtherItemView_(
				context);
		instance.onFinishInflate();
		return instance;
	}

	/**
	 * This instance's notifier is current only during registration, and the previous one is put
	 * back afterwards, so this listener is bound to onViewChangedNotifier_ alone.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier
				.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar);
		picView = (SquareDraweeView) hasViews.internalFindViewById(R.id.pic);
		vipIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_vip);
		timeText = (TextView) hasViews.internalFindViewById(R.id.txt_time);
		userNameText = (TextView) hasViews.internalFindViewById(R.id.txt_user_name);
		descText = (TextView) hasViews.internalFindViewById(R.id.txt_desc);
		// The container is looked up only to attach its two listeners, so it needs no field.
		View view_container = hasViews.internalFindViewById(R.id.container);
		// Each view gets listeners only if its id exists in the inflated layout; a missing view is
		// skipped instead of throwing.
		if (picView != null) {
			picView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					ChatMsgProfileDetailOtherItemView_.this.onPicClick();
				}
			});
		}
		if (avatarView != null) {
			avatarView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					ChatMsgProfileDetailOtherItemView_.this.onRetryClick();
				}
			});
		}
		if (view_container != null) {
			view_container.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					ChatMsgProfileDetailOtherItemView_.this.onContainerClick();
				}
			});
			view_container.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View view) {
					ChatMsgProfileDetailOtherItemView_.this.onContentLongClick();
					// Returning true consumes the long press, so onContainerClick is not also
					// called when the finger lifts.
					return true;
				}
			});
		}
	}

	private boolean alreadyInflated_ = false;

	@Override
	public void onFinishInflate() {
		// The flag stops repeated calls, such as build followed by another onFinishInflate, from
		// inflating the children twice; super.onFinishInflate runs every time.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.chat_message_profile_detail_item_view_other, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends View> T internalFindViewById(int id) {
		// The unchecked cast hands back the view as whatever type the caller assigns it to, so a
		// wrong id fails with a ClassCastException at that assignment.
		return (T) super.findViewById(id);
	}
}
