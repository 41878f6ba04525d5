/*
 * Subclass that inflates view_recommend_contact_text into the view and assigns the parent's
 * container and more button. The constructor registers the view with its own
 * OnViewChangedNotifier. onFinishInflate inflates once and notifies it, and onViewChanged finds
 * the views and wires the more button.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.main.R;

import unnamed.ContactMoreClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendContactTextView_ extends RecommendContactTextView
		implements HasViews, OnViewChangedListener {
	private boolean inflated = false;
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public RecommendContactTextView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The previous notifier is restored after registering, so only this view's own helper is
		// affected.
		OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(helper);
	}

	public static RecommendContactTextView create(Context context, AttributeSet attrs) {
		// The attrs argument is not used, and null is passed to the constructor.
		RecommendContactTextView_ instance = new RecommendContactTextView_(context, null);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public final void onFinishInflate() {
		// The flag keeps a second onFinishInflate call, from create and from framework inflation,
		// from adding the layout again.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_recommend_contact_text, this);
			viewHelper.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public final void onViewChanged(HasViews finder_) {
		itemContainer = (LinearLayout) finder_.internalFindViewById(R.id.view_item_container);
		moreButton = (ImageView) finder_.internalFindViewById(R.id.skip_btn);
		// The button is wired only if it exists in the layout. Without it the view cannot be
		// expanded by a tap.
		if (moreButton != null) {
			moreButton.setOnClickListener(new ContactMoreClickListener(this));
		}
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
