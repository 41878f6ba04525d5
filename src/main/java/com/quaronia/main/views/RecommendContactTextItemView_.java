package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ContactItemClickListener;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Generated subclass that inflates view_item_recommend_contact_text and binds infoText and
 * checkBox.
 */
public final class RecommendContactTextItemView_ extends RecommendContactTextItemView
		implements ViewFinder, InjectionTarget {
	private boolean inflated = false;
	private final ViewInjector viewHelper = new ViewInjector();

	public RecommendContactTextItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registers with this view's own injector installed, then reinstalls the helper that
		// replace returned.
		ViewInjector helper = ViewInjector.replace(viewHelper);
		ViewInjector.register(this);
		ViewInjector.replace(helper);
	}

	/**
	 * The attrs argument is ignored; null is always passed. Inflation is forced so the fields are
	 * bound on return.
	 */
	public static RecommendContactTextItemView create(Context context, AttributeSet attrs) {
		RecommendContactTextItemView_ instance = new RecommendContactTextItemView_(context, null);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public final void onFinishInflate() {
		// Stops a second inflation when create() has already called this method.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_item_recommend_contact_text, this);
			viewHelper.notifyViews(this);
		}
		super.onFinishInflate();
	}

	@Override
	public final void onViewsBound(ViewFinder finder_) {
		infoText = (TextView) finder_.findViewById(R.id.info_text);
		checkBox = (CheckBox) finder_.findViewById(R.id.check);
		View view = finder_.findViewById(R.id.container);
		if (view != null) {
			view.setOnClickListener(new ContactItemClickListener(this));
		}
		// Must follow the lookup of checkBox, which it dereferences.
		bindCheckListener();
	}
}
