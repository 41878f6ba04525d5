package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.InjectionTarget;
import unnamed.RecommendItemClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Generated subclass that inflates view_item_recommend_normal and binds the row's views.
 */
public final class RecommendNormalView_ extends RecommendNormalView
		implements ViewFinder, InjectionTarget {
	private boolean inflated = false;
	private final ViewInjector viewHelper = new ViewInjector();

	public RecommendNormalView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registers with this view's own injector installed, then reinstalls the helper that
		// replace returned.
		ViewInjector helper = ViewInjector.replace(viewHelper);
		ViewInjector.register(this);
		ViewInjector.replace(helper);
	}

	/**
	 * The attrs argument is ignored and null is passed on. Inflation is forced so the fields are
	 * bound on return.
	 */
	public static RecommendNormalView create(Context context, AttributeSet attrs) {
		RecommendNormalView_ instance = new RecommendNormalView_(context, null);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public final void onFinishInflate() {
		// Stops a second inflation, which would add a second layout and a second set of photo
		// slots.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_item_recommend_normal, this);
			viewHelper.notifyViews(this);
		}
		super.onFinishInflate();
	}

	@Override
	public final void onViewsBound(ViewFinder finder_) {
		// The photo row is bound from view_item_container.
		photoRow = (LinearLayout) finder_.findViewById(R.id.view_item_container);
		avatarView = (AvatarView) finder_.findViewById(R.id.nice_avatar);
		subtitleText = (NiceEmojiconTextView) finder_.findViewById(R.id.sub_title_text);
		nameText = (NiceEmojiconTextView) finder_.findViewById(R.id.info_text);
		followCheckBox = (CheckBox) finder_.findViewById(R.id.check);
		View view = finder_.findViewById(R.id.container);
		if (view != null) {
			view.setOnClickListener(new RecommendItemClickListener(this));
		}
		// Must come after photoRow is assigned, and only once, since it adds four slots each time.
		initPhotoRow();
	}
}
