/*
 * Concrete subclass of SeviceHelpProblemItem that inflates item_problem and binds its four views.
 * createInstance constructs it and calls onFinishInflate. That call inflates the layout once and
 * notifies this object's OnViewChangedNotifier. onViewChanged then assigns the title, grid,
 * "search all" and bottom views, which bindData and setBottomViewVisible rely on. The constructor
 * registers the object by swapping its notifier in as the global one and then restoring the
 * previous one.
 */
package com.quaronia.main.shop.servicehelp.view;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SeviceHelpProblemItem_ extends SeviceHelpProblemItem implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public SeviceHelpProblemItem_(Context context) {
		super(context);
		setupListeners();
	}

	public static SeviceHelpProblemItem createInstance(Context context) {
        SeviceHelpProblemItem_ instance = new SeviceHelpProblemItem_(context);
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
        // The inflated flag ensures the layout is added and the views are looked up only once per
        // instance.
        if (!inflated) {
			inflated = true;
			View.inflate(getContext(), R.layout.item_problem, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

    @Override
	public void onViewChanged(HasViews view) {
		titleView = (TextView) view.internalFindViewById(R.id.tv_problem_title);
		gridView = (GridView) view.internalFindViewById(R.id.gv);
		searchAllView = (TextView) view.internalFindViewById(R.id.tv_search_all);
		// bottomView is declared as a plain View, so unlike the other three lookups it needs no
		// cast.
		bottomView = view.internalFindViewById(R.id.bottom_view);
	}

}
