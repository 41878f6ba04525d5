package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Same inflate-once and injector pattern as the V2 panel, using the older layout.
 */
public final class PhotoEditorFilterPanelView_ extends PhotoEditorFilterPanelView
	implements ViewFinder, ViewChangedListener
{

	private boolean inflated = false;
	private final ViewInjector viewInjector = new ViewInjector();

	public PhotoEditorFilterPanelView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewInjector injector = ViewInjector.replaceCurrent(viewInjector);
		ViewInjector.registerListener((ViewChangedListener)this);
		ViewInjector.replaceCurrent(injector);
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_photo_editor_filter_panel, this);
			viewInjector.notifyViewChanged((ViewFinder)this);
		}
		super.onFinishInflate();
	}

	@Override
	public void bindViews(ViewFinder viewFinder) {
		strengthSeekBar = (SeekBar)viewFinder.findViewById(R.id.strengthSeekBar);
		titleView = (TextView)viewFinder.findViewById(R.id.titleView);
		// These fields are bound to ids with other names: filterList to filterView, adjustPanel to
		// filterContainer.
		filterList = (RecyclerView)viewFinder.findViewById(R.id.filterView);
		adjustPanel = (RelativeLayout)viewFinder.findViewById(R.id.filterContainer);
	};


}
