/*
 * Binds the older filter panel's views once its layout is inflated. The constructor registers this
 * object on viewInjector by swapping that notifier in and restoring the previous one afterwards.
 * On the first onFinishInflate, the layout is inflated and viewInjector calls onViewChanged, which
 * assigns four inherited fields by id.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorFilterPanelView_ extends PhotoEditorFilterPanelView
	implements HasViews, OnViewChangedListener
{

	private boolean inflated = false;
	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	public PhotoEditorFilterPanelView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
		OnViewChangedNotifier.replaceNotifier(injector);
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_photo_editor_filter_panel, this);
			viewInjector.notifyViewChanged((HasViews)this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {
		strengthSeekBar = (SeekBar)viewFinder.internalFindViewById(R.id.strengthSeekBar);
		titleView = (TextView)viewFinder.internalFindViewById(R.id.titleView);
		// filterList comes from the id filterView.
		filterList = (RecyclerView)viewFinder.internalFindViewById(R.id.filterView);
		// adjustPanel comes from the view with id filterContainer.
		adjustPanel = (RelativeLayout)viewFinder.internalFindViewById(R.id.filterContainer);
	};

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
