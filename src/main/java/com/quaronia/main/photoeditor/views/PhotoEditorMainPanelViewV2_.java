package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.quaronia.main.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Same inflate-once and injector pattern, for the sticker panel.
 */
public final class PhotoEditorMainPanelViewV2_ extends com.quaronia.main.photoeditor.views.PhotoEditorMainPanelViewV2
    implements ViewFinder, ViewChangedListener
{

  private boolean inflated = false;
  private final ViewInjector viewInjector = new ViewInjector();

  public PhotoEditorMainPanelViewV2_(Context context, AttributeSet attrs) {
    super(context, attrs);
    ViewInjector injector = ViewInjector.replaceCurrent(viewInjector);
    ViewInjector.registerListener((ViewChangedListener)this);
    ViewInjector.replaceCurrent(injector);
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_photo_editor_main_panel_v2, this);
      viewInjector.notifyViewChanged((ViewFinder)this);
    }
    super.onFinishInflate();
  }

  @Override
  public void bindViews(ViewFinder viewFinder) {
    pasterRecyclerView = (RecyclerView)viewFinder.findViewById(R.id.pasterRecyclerView);
    // RecyclerView setup runs right after binding. Calling bindViews again would install a fresh
    // adapter and drop the current items.
    onViewsReady();
  };


}
