package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.nicevideo.player.NiceVideoView;

import unnamed.ViewChangeNotifier;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;

/**
 * Inflates the preview layout into itself and binds its views into the parent's fields.
 */
public final class VideoPreviewView_ extends VideoPreviewView implements ViewFinder, ViewChangedListener {

  private boolean injected = false;
  private final ViewChangeNotifier viewHelper = new ViewChangeNotifier();

  public VideoPreviewView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupListeners();
  }

  @Override
  public void onFinishInflate() {

    // Guards against inflating and binding twice.
    if (!injected) {
      injected = true;

      inflate(getContext(), R.layout.view_video_preview, this);
      viewHelper.notifyViewChanged((ViewFinder) this);
    }
    super.onFinishInflate();
  }

  private void setupListeners() {
    // Registers on this view's notifier by swapping it in briefly, then restores the previous one.
    final ViewChangeNotifier previousHelper = ViewChangeNotifier.replaceNotifier(viewHelper);

    ViewChangeNotifier.registerOnViewChangedListener((ViewChangedListener) this);

    ViewChangeNotifier.replaceNotifier(previousHelper);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(ViewFinder finder) {
    videoView = (NiceVideoView) finder.internalFindViewById(R.id.video_play_view);
    loadingBar = (ContentLoadingProgressBar) finder.internalFindViewById(R.id.loading_progressbar);
    coverImage = (RemoteDraweeView) finder.internalFindViewById(R.id.video_pic);

    // Runs after binding so the listeners attach to the bound videoView.
    init();
  }
}
