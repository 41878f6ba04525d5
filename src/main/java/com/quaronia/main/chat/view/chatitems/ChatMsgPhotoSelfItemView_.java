/*
 * Builds a ChatMsgPhotoSelfItemView from code. build creates the instance, then onFinishInflate
 * inflates the own-photo layout into it once and notifies this instance's notifier. The notifier's
 * callback, onViewChanged, looks up each child by id, assigns the inherited fields and attaches
 * listeners that forward to the parent's handlers. Rows should come from build, because the plain
 * constructor only registers the listener and leaves the fields null.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgPhotoSelfItemView_ extends ChatMsgPhotoSelfItemView
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public ChatMsgPhotoSelfItemView_(Context context) {
		super(context);
		init_();
	}

	public static ChatMsgPhotoSelfItemView build(Context context) {
		ChatMsgPhotoSelfItemView_ instance = new ChatMsgPhotoSelfItemView_(
				context);
		instance.onFinishInflate();
		return instance;
	}

	/**
	 * This instance's notifier is made current only while it registers itself, and the previous
	 * notifier is then restored. The registration therefore lands on onViewChangedNotifier_ and
	 * does not affect other views being built.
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
		timeText = (TextView) hasViews.internalFindViewById(R.id.txt_time);
		contentImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_content);
		loadingView = (ImageView) hasViews.internalFindViewById(R.id.iv_loading);
		statusImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_status);
		{
			View view = avatarView;
			// A listener is attached only when its id was found, so a layout without that view
			// skips it instead of throwing.
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						ChatMsgPhotoSelfItemView_.this.onRetryClick();
					}
				});
			}
		}
		{
			View view = contentImage;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						ChatMsgPhotoSelfItemView_.this.onImageClick();
					}
				});
			}
		}
		{
			View view = contentImage;
			if (view != null) {
				view.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View view) {
						ChatMsgPhotoSelfItemView_.this.onItemLongClick();
						// Returning true consumes the long press, so the plain click handler does
						// not also fire for the same touch.
						return true;
					}
				});
			}
		}
	}

	private boolean alreadyInflated_ = false;

	@Override
	public void onFinishInflate() {
		// The flag stops a second call from inflating the layout again and duplicating the
		// children, while the superclass hook still runs on every call.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.chat_message_photo_item_view_own, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) super.findViewById(id);
	}

}
