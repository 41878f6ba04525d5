/*
 * Subclass that puts the trade icon-and-title layout inside this view and fills activityIcon and
 * nameView from it. Constructors attach the instance to a private notifier; the first
 * onFinishInflate inflates the layout and notifies, and onViewChanged then finds both views by id.
 * Views made with the build factories get onFinishInflate called immediately, while views from XML
 * get it from the inflater, so in both cases the fields are set before setData can use them.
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

public final class SkuIconTradeTitleView_ extends SkuIconTradeTitleView implements HasViews, OnViewChangedListener {


	private boolean initialized = false;

	private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

	public SkuIconTradeTitleView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHelper();
	}

	public SkuIconTradeTitleView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper();
	}

	public SkuIconTradeTitleView_(Context context) {
		super(context);
		initHelper();
	}

	private void initHelper() {
		// Swapping holder in and then restoring the previous notifier confines this registration
		// to holder.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		// Guarding with initialized stops a second call from inflating the layout again and adding
		// duplicate children.
		if (!initialized) {
			initialized = true;
			inflate(getContext(), R.layout.view_sku_trade_icon_title, this);
			holder.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// These ids are searched among children added by the inflate above; before it, both fields
		// stay null.
		activityIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_activity_icon);
		nameView = (TextView) hasViews.internalFindViewById(R.id.txt_name);
	}

	@Override
	public <T extends View> T internalFindViewById( int id ) {
        return (T) super.findViewById(id);
    }

    /**
     * The framework does not call onFinishInflate on a view created with new, so each factory
     * calls it to inflate and bind before returning.
     */
    public static SkuIconTradeTitleView build(Context context, AttributeSet attrs, int defStyle) {
		SkuIconTradeTitleView_ instance = new SkuIconTradeTitleView_(context, attrs, defStyle);
		instance.onFinishInflate();
		return instance;
	}

	public static SkuIconTradeTitleView build(Context context, AttributeSet attrs) {
		SkuIconTradeTitleView_ instance = new SkuIconTradeTitleView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static SkuIconTradeTitleView build(Context context) {
		SkuIconTradeTitleView_ instance = new SkuIconTradeTitleView_(context);
		instance.onFinishInflate();
		return instance;
	}

}
