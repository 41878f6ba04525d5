/*
 * A subclass that inflates item_tag_list into TagListItemView and assigns its annotated view
 * fields. The constructors register this view with its own change notifier. onFinishInflate() then
 * inflates the layout once and fires the notifier, and onViewChanged() looks up each view. The
 * static factories call onFinishInflate() themselves, because building a view in code does not
 * trigger it.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagListItemView_ extends TagListItemView implements HasViews, OnViewChangedListener {

	/**
	 * Guards against a second onFinishInflate call inflating the layout again.
	 */
	private boolean isInflated = false;
	private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

	/**
	 * Calls onFinishInflate directly, since a view built in code is never finished by an inflater.
	 */
	public static TagListItemView inflate(Context context) {
		TagListItemView_ instance = new TagListItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	public static TagListItemView inflateWithAttrs(Context context, AttributeSet attrs) {
		TagListItemView_ instance = new TagListItemView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static TagListItemView inflateWithStyle(Context context, AttributeSet attrs, int defStyle) {
		TagListItemView_ instance = new TagListItemView_(context, attrs, defStyle);
		instance.onFinishInflate();
		return instance;
	}

	public TagListItemView_(Context context) {
		super(context);

		init();
	}

	public TagListItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public TagListItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}


	private void init() {
		// The static registration call targets whichever notifier is current. So this view's
		// notifier is swapped in, the view is registered, and the previous notifier is restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.bindingHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Runs after inflation and assigns each annotated field from the inflated layout.
		this.topicImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_topic);
		this.clearTopicImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_topic_clear);
		this.titleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title);
		this.numView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_tag_num);
		this.subTitleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_right_tag);
	}

	@Override
	public void onFinishInflate() {
		if (!this.isInflated) {
			this.isInflated = true;
			View.inflate(getContext(), R.layout.item_tag_list, this);
			// The notify comes after the inflate so the lookups can find the views. It also comes
			// before the superclass hook, so the fields are set by the time that runs.
			this.bindingHelper.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

}
