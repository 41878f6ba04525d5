/*
 * Binds VideoEditClipsView to R.layout.view_video_edit_clips through the AndroidAnnotations
 * view-change API. Every constructor registers the view with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, and onViewChanged then fills
 * keyFrameView, clipView and maskView and attaches the drag and scroll listeners.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * 读取view的时候，onFinishInflate会在初始化之后调用
 */
public final class VideoEditClipsView_ extends VideoEditClipsView
    implements HasViews, OnViewChangedListener {

  /**
   * Ensures the layout is inflated and the views are bound only once.
   */
  private boolean viewInflated = false;
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

  public VideoEditClipsView_(Context context) {
    super(context);
    this.registerViewChangedListener();
  }

  public VideoEditClipsView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.registerViewChangedListener();
  }

  public VideoEditClipsView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.registerViewChangedListener();
  }

  @Override
  public void onFinishInflate() {
    if (!viewInflated) {
      viewInflated = true;
      inflate(getContext(), R.layout.view_video_edit_clips, this);
      annotationHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void registerViewChangedListener() {
    // Swaps in this view's own notifier just long enough to register with it, then restores the
    // previous one.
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
    this.keyFrameView = (RecyclerView) hasViews.internalFindViewById(R.id.key_frame_view);
    this.clipView = (SubtitleClipView) hasViews.internalFindViewById(R.id.clip_view);
    this.maskView = (VideoClipMaskView) hasViews.internalFindViewById(R.id.video_mask_view);
    // Runs last because bindListeners needs clipView and keyFrameView to be set.
    super.bindListeners();
  }
}
