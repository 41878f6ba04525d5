package com.quaronia.main.shop.servicehelp.view;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

public final class SeviceHelpProblemItem_ extends SeviceHelpProblemItem implements ViewFinder, ViewChangeListener {

    private boolean inflated = false;
	private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

	public SeviceHelpProblemItem_(Context context) {
		super(context);
		setupListeners();
	}

	/**
	 * Views built in code never get onFinishInflate from the system, so this call is what inflates
	 * item_problem and binds all four fields.
	 */
	public static SeviceHelpProblemItem createInstance(Context context) {
        SeviceHelpProblemItem_ instance = new SeviceHelpProblemItem_(context);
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
			View.inflate(getContext(), R.layout.item_problem, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

    @Override
	public void onViewChanged(ViewFinder view) {
		// All four views stay null until this runs after inflation.
		titleView = (TextView) view.findViewById2(R.id.tv_problem_title);
		gridView = (GridView) view.findViewById2(R.id.gv);
		searchAllView = (TextView) view.findViewById2(R.id.tv_search_all);
		bottomView = view.findViewById2(R.id.bottom_view);
	}

}
