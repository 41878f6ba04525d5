/*
 * Subclass that inflates the search-tip layout into itself and binds tipView. Each constructor
 * registers the instance on a private notifier; the first onFinishInflate inflates and notifies,
 * and onViewChanged finds tipView by id. The build factories call onFinishInflate directly, so a
 * view made in code is ready to bind as soon as it is returned.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuSearchTipView_ extends SkuSearchTipView implements HasViews, OnViewChangedListener {


	private boolean initialized = false;

	private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

	public SkuSearchTipView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHelper();
	}

	public SkuSearchTipView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper();
	}

	public SkuSearchTipView_(Context context) {
		super(context);
		initHelper();
	}

	private void initHelper() {
		// holder is made current only for the registration call, then the earlier notifier is
		// restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		// The flag means repeated onFinishInflate calls inflate and bind only once, while super
		// runs each time.
		if (!initialized) {
			initialized = true;
			inflate(getContext(), R.layout.view_sku_search_tip, this);
			// tipView stays null until this runs, so bindData must come after it.
			holder.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// findViewById returns null when the layout has no tv_tip, leaving tipView null.
		tipView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_tip);
	}

	@Override
	public <T extends View> T internalFindViewById( int id ) {
        return (T) super.findViewById(id);
    }

    public static SkuSearchTipView build(Context context, AttributeSet attrs, int defStyle) {
		SkuSearchTipView_ instance = new SkuSearchTipView_(context, attrs, defStyle);
		instance.onFinishInflate();
		return instance;
	}

	public static SkuSearchTipView build(Context context, AttributeSet attrs) {
		SkuSearchTipView_ instance = new SkuSearchTipView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	/**
	 * Calling onFinishInflate here stands in for the inflater call that a view created with new
	 * never gets.
	 */
	public static SkuSearchTipView build(Context context) {
		SkuSearchTipView_ instance = new SkuSearchTipView_(context);
		instance.onFinishInflate();
		return instance;
	}

}
