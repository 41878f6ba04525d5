/*
 * Builds a ChatMsgShowDetailSelfItemView from code. build creates the instance, then
 * onFinishInflate inflates the self-share layout once and notifies this instance's notifier. The
 * notifier's onViewChanged callback assigns the inherited fields by id, wires container click,
 * container long press and avatar click to the parent's handlers, and finally applies the top
 * rounding to the image. The plain constructor only registers the callback, so nothing is bound
 * until onFinishInflate runs.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgShowDetailSelfItemView_ extends
		ChatMsgShowDetailSelfItemView implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public ChatMsgShowDetailSelfItemView_(Context context) {
		super(context);
		init_();
	}

	public static ChatMsgShowDetailSelfItemView build(Context context) {
		ChatMsgShowDetailSelfItemView_ instance = new ChatMsgShowDetailSelfItemView_(
				context);
		instance.onFinishInflate();
		return instance;
	}

	/**
	 * This view registers on its own notifier by making it current for one call and then restoring
	 * the previous notifier, so other views being built keep theirs.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		timeText = (TextView) hasViews.internalFindViewById(R.id.txt_time);
		avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar);
		imageContainer = (RemoteDraweeView) hasViews
				.internalFindViewById(R.id.img_container);
		descText = (AtFriendsTextView) hasViews.internalFindViewById(R.id.txt_desc);
		videoIcon = (ImageView) hasViews.internalFindViewById(R.id.short_video_icon);
		// The container is fetched only for its listeners, so it is held in a local variable
		// instead of a field.
		View container = hasViews.internalFindViewById(R.id.container);

		// Listeners are attached only to views that exist in the layout; a missing id is skipped
		// instead of causing a crash.
		if (container != null) {
			container.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					ChatMsgShowDetailSelfItemView_.this.onContainerClick();
				}
			});
			container.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View view) {
					ChatMsgShowDetailSelfItemView_.this.onContentLongClick();
					// Returning true consumes the long press, so onContainerClick does not also
					// fire for that touch.
					return true;
				}
			});
		}

		if (avatarView != null) {
			avatarView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					ChatMsgShowDetailSelfItemView_.this.onRetryClick();
				}
			});
		}

		// This is called last because it uses imageContainer, which is assigned above.
		applyTopRounding();
	}

	private boolean alreadyInflated_ = false;

	@Override
	public void onFinishInflate() {
		// The flag keeps the layout from being inflated twice if onFinishInflate is called again;
		// the superclass hook runs on every call.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.chat_message_show_detail_item_view_me, this);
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
