/*
 * Subclass that inflates the icon-and-title layout into itself and binds activityIcon and nameView
 * by id. Each constructor registers the instance on its own notifier; onFinishInflate inflates
 * once and fires that notifier, which calls onViewChanged to look the two views up. The build
 * factories call onFinishInflate themselves, so a view created in code has its fields set before
 * it is returned.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuIconTitleView_ extends SkuIconTitleView implements HasViews, OnViewChangedListener {


	private boolean initialized = false;

	private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

	public SkuIconTitleView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHelper();
	}

	public SkuIconTitleView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper();
	}

	public SkuIconTitleView_(Context context) {
		super(context);
		initHelper();
	}

	private void initHelper() {
		// holder is the current notifier only while this instance registers; restoring the
		// previous one afterwards means the registration lands on holder alone.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		// The flag keeps the layout from being inflated and bound twice if onFinishInflate runs
		// more than once; super is still called every time.
		if (!initialized) {
			initialized = true;
			inflate(getContext(), R.layout.view_sku_icon_title, this);
			holder.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Both lookups search this view's own children, which exist only after the inflate above.
		activityIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_activity_icon);
		nameView = (TextView) hasViews.internalFindViewById(R.id.txt_name);
	}

	@Override
	public <T extends View> T internalFindViewById( int id ) {
        // The cast is unchecked, so a view of the wrong type fails at the explicit cast in
        // onViewChanged, not here.
        return (T) super.findViewById(id);
    }

    public static SkuIconTitleView build(Context context, AttributeSet attrs, int defStyle) {
		SkuIconTitleView_ instance = new SkuIconTitleView_(context, attrs, defStyle);
		instance.onFinishInflate();
		return instance;
	}

	public static SkuIconTitleView build(Context context, AttributeSet attrs) {
		SkuIconTitleView_ instance = new SkuIconTitleView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static SkuIconTitleView build(Context context) {
		SkuIconTitleView_ instance = new SkuIconTitleView_(context);
		instance.onFinishInflate();
		return instance;
	}

}
