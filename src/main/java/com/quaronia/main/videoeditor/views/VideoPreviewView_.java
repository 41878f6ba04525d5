/*
 * Subclass built with AndroidAnnotations: it inflates the preview layout into itself, binds the
 * player, loading bar and cover views, and then calls init to attach the player listeners. The
 * constructor registers the view with its own notifier, and the first onFinishInflate inflates and
 * notifies, which runs onViewChanged.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.nicevideo.player.NiceVideoView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class VideoPreviewView_ extends VideoPreviewView implements HasViews, OnViewChangedListener {

  private boolean injected = false;
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  public VideoPreviewView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupListeners();
  }

  @Override
  public void onFinishInflate() {

    // Makes inflation and binding happen once even if onFinishInflate runs again.
    if (!injected) {
      injected = true;

      inflate(getContext(), R.layout.view_video_preview, this);
      viewHelper.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void setupListeners() {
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
    videoView = (NiceVideoView) finder.internalFindViewById(R.id.video_play_view);
    loadingBar = (ContentLoadingProgressBar) finder.internalFindViewById(R.id.loading_progressbar);
    coverImage = (RemoteDraweeView) finder.internalFindViewById(R.id.video_pic);

    // Called only after the views are assigned, because init attaches listeners to videoView.
    init();
  }
}
