/*
 * Subclass that inflates view_item_recommend_normal into the card and assigns the parent's fields.
 * The constructor registers the card with its own OnViewChangedNotifier. onFinishInflate inflates
 * once and notifies it, and onViewChanged looks up the views, wires the card click, and builds the
 * photo row.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.RecommendItemClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendNormalView_ extends RecommendNormalView
		implements HasViews, OnViewChangedListener {
	private boolean inflated = false;
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public RecommendNormalView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The previous notifier is restored after registering, so only this card's own helper
		// holds the registration.
		OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(helper);
	}

	public static RecommendNormalView create(Context context, AttributeSet attrs) {
		// The attrs argument is ignored, and the card is built with null attributes.
		RecommendNormalView_ instance = new RecommendNormalView_(context, null);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public final void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			// Must precede notifyViewChanged, because onViewChanged looks up views inside this
			// layout.
			inflate(getContext(), R.layout.view_item_recommend_normal, this);
			viewHelper.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public final void onViewChanged(HasViews finder_) {
		// The photo row is the container with id view_item_container.
		photoRow = (LinearLayout) finder_.internalFindViewById(R.id.view_item_container);
		avatarView = (AvatarView) finder_.internalFindViewById(R.id.nice_avatar);
		subtitleText = (NiceEmojiconTextView) finder_.internalFindViewById(R.id.sub_title_text);
		nameText = (NiceEmojiconTextView) finder_.internalFindViewById(R.id.info_text);
		followCheckBox = (CheckBox) finder_.internalFindViewById(R.id.check);
		// The card click listener is attached only if a container view exists.
		View view = finder_.internalFindViewById(R.id.container);
		if (view != null) {
			view.setOnClickListener(new RecommendItemClickListener(this));
		}
		// Last, because initPhotoRow needs photoRow assigned and setData needs the slots it
		// creates.
		initPhotoRow();
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
