/*
 * Subclass that inflates view_item_recommend_contact_text into the row and assigns the parent's
 * fields. The constructor registers the row with its own OnViewChangedNotifier. onFinishInflate
 * inflates once and notifies it, which runs onViewChanged to find the views, attach the row click
 * listener and bind the checkbox listener.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ContactItemClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendContactTextItemView_ extends RecommendContactTextItemView
		implements HasViews, OnViewChangedListener {
	private boolean inflated = false;
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public RecommendContactTextItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The previous notifier is restored after registering, so only this row's own helper
		// receives it.
		OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(helper);
	}

	public static RecommendContactTextItemView create(Context context, AttributeSet attrs) {
		// The attrs argument is ignored and null is passed, so rows built here carry no XML
		// attributes.
		RecommendContactTextItemView_ instance = new RecommendContactTextItemView_(context, null);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public final void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			// Must come before notifyViewChanged, since onViewChanged looks up views inside this
			// layout.
			inflate(getContext(), R.layout.view_item_recommend_contact_text, this);
			viewHelper.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public final void onViewChanged(HasViews finder_) {
		infoText = (TextView) finder_.internalFindViewById(R.id.info_text);
		checkBox = (CheckBox) finder_.internalFindViewById(R.id.check);
		// The row click listener is attached only if a container view exists in the layout.
		View view = finder_.internalFindViewById(R.id.container);
		if (view != null) {
			view.setOnClickListener(new ContactItemClickListener(this));
		}
		// Runs last, because it needs checkBox to be assigned above.
		bindCheckListener();
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
