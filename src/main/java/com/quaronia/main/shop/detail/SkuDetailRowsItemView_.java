/*
 * Subclass of SkuDetailRowsItemView that inflates its layout and assigns its view fields. Each
 * constructor registers the instance with its own notifier. The create factories construct the
 * view and call onFinishInflate. That call inflates item_sku_detail_rows into the view once, then
 * notifies onViewChanged, which looks up the five child views.
 */
package com.quaronia.main.shop.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SkuDetailRowsItemView_
		extends SkuDetailRowsItemView
		implements HasViews, OnViewChangedListener
{

	/**
	 * Guards against inflating twice, for example if onFinishInflate runs both from create and
	 * from the framework.
	 */
	private boolean injected = false;
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	public SkuDetailRowsItemView_(Context context) {
		super(context);
		registerInjector();
	}

	public static SkuDetailRowsItemView create(Context context) {
		SkuDetailRowsItemView_ instance_ = new SkuDetailRowsItemView_(context);
		// A view built in code does not receive onFinishInflate by itself, so calling it here
		// inflates and binds before the view is returned.
		instance_.onFinishInflate();
		return instance_;
	}

	public static SkuDetailRowsItemView create(Context context, AttributeSet attrs) {
		SkuDetailRowsItemView_ instance_ = new SkuDetailRowsItemView_(context, attrs);
		instance_.onFinishInflate();
		return instance_;
	}

	public static SkuDetailRowsItemView create(Context context, AttributeSet attrs, int defStyleAttr) {
		SkuDetailRowsItemView_ instance_ = new SkuDetailRowsItemView_(context, attrs, defStyleAttr);
		instance_.onFinishInflate();
		return instance_;
	}

	private void registerInjector() {
		// The own injector is installed only while registering, so this view listens on injector
		// and the previous notifier is restored unchanged.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(injector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
	}

	@Override
	public void onViewChanged(HasViews view_) {
		contentLayout = ((LinearLayout) view_.internalFindViewById(R.id.ll_content));
		titleView = ((TextView) view_.internalFindViewById(R.id.tv_title));
		image = ((RemoteDraweeView) view_.internalFindViewById(R.id.img));
		contentView = ((TextView) view_.internalFindViewById(R.id.tv_content));
		divider = view_.internalFindViewById(R.id.v_line);
	}

	@Override
	public void onFinishInflate() {
		if (!injected) {
			injected = true;
			// Attaches the inflated children to this view as their parent, so findViewById in
			// internalFindViewById can reach them.
			inflate(getContext(), R.layout.item_sku_detail_rows, this);
			// Notifies only after inflation, so onViewChanged finds real child views.
			injector.notifyViewChanged(this);
		}
		// The superclass hook runs on every call, including calls made after the first inflation.
		super.onFinishInflate();
	}

	public SkuDetailRowsItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerInjector();
	}

	public SkuDetailRowsItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		registerInjector();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

}
