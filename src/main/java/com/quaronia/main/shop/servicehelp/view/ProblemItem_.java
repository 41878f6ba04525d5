package com.quaronia.main.shop.servicehelp.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

public final class ProblemItem_ extends ProblemItem implements ViewFinder, ViewChangeListener {

    private boolean inflated = false;
	private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

	public ProblemItem_(Context context) {
		super(context);
		setupListeners();
	}

	/**
	 * Views built in code never get onFinishInflate from the system, so this call is what inflates
	 * the layout and binds the fields.
	 */
	public static ProblemItem createInstance(Context context) {
        ProblemItem_ instance = new ProblemItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	private void setupListeners() {
		// Registers this view with its own notifier, then puts back whichever notifier was current
		// so other views are not affected.
		ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
		ViewChangeNotifier.registerOnViewChangedListener(this);
		ViewChangeNotifier.swapCurrent(previousNotifier);
	}

    @Override
    public <T extends View> T findViewById2(int viewId) {
		return (T) findViewById(viewId);
	}

    @Override
	public void onFinishInflate() {
        // The guard keeps the layout from being added twice if onFinishInflate runs again.
        if (!inflated) {
			inflated = true;
			View.inflate(getContext(), R.layout.item_service_problem, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

    @Override
	public void onViewChanged(ViewFinder view) {
		// titleView stays null until this runs after inflation.
		titleView = (TextView) view.findViewById2(R.id.tv);
	}

}
