/*
 * Subclass built with AndroidAnnotations: it inflates the filter panel layout into itself and
 * assigns the five views to the parent's fields. The constructor registers this view with its own
 * notifier. The first onFinishInflate inflates the layout and notifies, which runs onViewChanged.
 * Callers must construct this subclass, not the parent, for the view fields to be set.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class VideoEditorFilterPanelView_ extends VideoEditorFilterPanelView
    implements HasViews, OnViewChangedListener {

  /**
   * Makes onFinishInflate inflate and bind only once.
   */
  private boolean injected = false;
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  public VideoEditorFilterPanelView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupListeners();
  }

  @Override
  public void onFinishInflate() {

    if (!injected) {
      injected = true;

      inflate(getContext(), R.layout.view_video_editor_filter_panel, this);
      viewHelper.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void setupListeners() {
    // Temporarily installs this view's notifier so the registration lands on it, then puts back
    // the previous one.
    final OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);

    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

    OnViewChangedNotifier.replaceNotifier(previousHelper);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // Runs during the first onFinishInflate. Unlike the preview subclass, it does not call init,
    // so the owner still has to start loading.
    backButton = (RelativeLayout) finder.internalFindViewById(R.id.btn_back);
    bottomContainer = (RelativeLayout) finder.internalFindViewById(R.id.bottom_container);
    filterThumbList = (RecyclerView) finder.internalFindViewById(R.id.filter_panel_thumb_rv);
    adjustPanel = (RelativeLayout) finder.internalFindViewById(R.id.adjust_panel);
    adjustSeekBar = (SeekBar) finder.internalFindViewById(R.id.adjust_seekbar);
  }
}
