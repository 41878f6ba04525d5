package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Generated subclass that inflates view_item_profile_two and assigns descriptionText and
 * levelText. Both stay null until onViewsBound runs.
 */
public final class ProfileItemTwoView_ extends ProfileItemTwoView implements
		ViewFinder, InjectionTarget {
	private boolean inflated = false;
	private final ViewInjector viewHelper = new ViewInjector();

	public ProfileItemTwoView_(Context context) {
		super(context);
		initHelper();
	}

	public ProfileItemTwoView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper();
	}

	public ProfileItemTwoView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHelper();
	}

	@Override
	public final void onFinishInflate() {
		// Prevents a second inflation when create() has already called this method and the
		// framework calls it again.
		if (!this.inflated) {
			this.inflated = true;
			inflate(getContext(), R.layout.view_item_profile_two, this);
			this.viewHelper.notifyViews(this);
		}
		super.onFinishInflate();
	}

	private void initHelper() {
		// Registers with this view's own injector installed, then reinstalls whatever replace
		// returned.
		ViewInjector helper = ViewInjector.replace(this.viewHelper);
		ViewInjector.register(this);
		ViewInjector.replace(helper);
	}

	/**
	 * Builds the view from code and forces inflation, so setData can be called on the result right
	 * away.
	 */
	public static ProfileItemTwoView create(Context context) {
		ProfileItemTwoView_ instance = new ProfileItemTwoView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public final void onViewsBound(ViewFinder finder_) {
		this.levelText = ((NiceEmojiconTextView) finder_.findViewById(R.id.user_level_view));
		this.descriptionText = ((NiceEmojiconTextView) finder_.findViewById(R.id.user_description_text));
	}
}
