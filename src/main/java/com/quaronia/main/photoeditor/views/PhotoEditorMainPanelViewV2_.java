/*
 * Binds the sticker panel's RecyclerView after inflation and then starts its setup. The
 * constructor registers this object on viewInjector by swapping that notifier in and restoring the
 * previous one. The first onFinishInflate inflates the layout and notifies viewInjector, and
 * onViewChanged binds the view and calls onViewsReady.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorMainPanelViewV2_ extends com.quaronia.main.photoeditor.views.PhotoEditorMainPanelViewV2
    implements HasViews, OnViewChangedListener
{

  private boolean inflated = false;
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  public PhotoEditorMainPanelViewV2_(Context context, AttributeSet attrs) {
    super(context, attrs);
    OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    OnViewChangedNotifier.replaceNotifier(injector);
  }

  @Override
  public void onFinishInflate() {
    // Because of this guard, the layout is inflated only once and onViewsReady runs once per
    // instance.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_photo_editor_main_panel_v2, this);
      viewInjector.notifyViewChanged((HasViews)this);
    }
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews viewFinder) {
    pasterRecyclerView = (RecyclerView)viewFinder.internalFindViewById(R.id.pasterRecyclerView);
    // Runs only after pasterRecyclerView is assigned, since onViewsReady configures it right away.
    onViewsReady();
  };

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
