/*
 * Binds PreviewVideoView to its layout through the AndroidAnnotations view-change API. The
 * constructor registers this view with its own notifier. onFinishInflate inflates
 * R.layout.view_preview_vieo into the view once and fires that notifier. onViewChanged then copies
 * the child views into the parent's fields and calls init. Playback calls made before inflation
 * finishes would find those fields null.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.SkuContainerLayout;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.nicevideo.player.NiceVideoView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * 预览视频专用view
 */
public final class PreviewVideoView_ extends PreviewVideoView
    implements HasViews, OnViewChangedListener {

  /**
   * Guards onFinishInflate so the layout is inflated and the views are bound only once, even if
   * the callback repeats.
   */
  private boolean viewInflated = false;
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

  public PreviewVideoView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerViewChangedListener();
  }

  @Override
  public void onFinishInflate() {
    if (!viewInflated) {
      viewInflated = true;
      inflate(getContext(), R.layout.view_preview_vieo, this);
      annotationHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void registerViewChangedListener() {
    // Swaps in this view's own notifier just long enough to register with it, then restores the
    // previous one so other views' registrations are unaffected.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(annotationHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.skuContainer = (SkuContainerLayout) hasViews.internalFindViewById(R.id.sku_container);
    this.tagContainer = (TagContainerLayout) hasViews.internalFindViewById(R.id.tag_container);
    this.videoView = (NiceVideoView) hasViews.internalFindViewById(R.id.video_play_view);
    this.loadingProgressBar = (ContentLoadingProgressBar) hasViews.internalFindViewById(R.id.loading_progressbar);
    this.coverImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.video_pic);
    // Runs last because init registers listeners on videoView.
    super.init();
  }
}
