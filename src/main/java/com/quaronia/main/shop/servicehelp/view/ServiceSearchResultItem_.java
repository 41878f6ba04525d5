/*
 * Concrete subclass of ServiceSearchResultItem that inflates and binds its own layout.
 * createInstance constructs the view and then calls onFinishInflate. That call inflates
 * item_service_problem once and notifies this object's OnViewChangedNotifier, which calls
 * onViewChanged to look up titleView. The constructor registers the object with that notifier by
 * swapping it in as the global notifier and then restoring the previous one, so the registration
 * lands on this instance only.
 */
package com.quaronia.main.shop.servicehelp.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceSearchResultItem_ extends ServiceSearchResultItem implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public ServiceSearchResultItem_(Context context) {
		super(context);
		setupListeners();
	}

	public static ServiceSearchResultItem createInstance(Context context) {
        ServiceSearchResultItem_ instance = new ServiceSearchResultItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	private void setupListeners() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
		return (T) findViewById(viewId);
	}

    @Override
	public void onFinishInflate() {
        // Guarded by inflated, so repeated calls never add the layout twice or re-run the lookup
        // of titleView.
        if (!inflated) {
			inflated = true;
			View.inflate(getContext(), R.layout.item_service_problem, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

    @Override
	public void onViewChanged(HasViews view) {
		titleView = (TextView) view.internalFindViewById(R.id.tv);
	}

}
