/*
 * Plays a looping preview of one edited clip, sized to the clip's display ratio, with a cover
 * image shown until frames render. setData must come first: it stores the state, picks the cover
 * and sets the aspect. startPlayback then either loads the source into the player or, once loaded,
 * resumes it. Player callbacks drive the overlay: the first frame hides the cover, and an error
 * shows it again and clears sourceLoaded so the next startPlayback reloads.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.nicevideo.player.NiceVideoView;
import com.quaronia.nicevideo.player.Settings;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPreviewView extends RelativeLayout {

  protected NiceVideoView videoView;

  protected ContentLoadingProgressBar loadingBar;

  protected RemoteDraweeView coverImage;

  private VideoOperationState data;

  private float aspect;
  private boolean sourceLoaded = false;

  public VideoPreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void init() {
    setupListeners();
  }

  /**
   * Needs videoView bound; it is reached through init.
   */
  private void setupListeners() {
    videoView.setOnPreparedListener(this::onPrepared);

    videoView.setOnErrorListener(this::onError);
    videoView.setOnInfoListener(VideoPreviewView::onInfo);
    videoView.setOnGetFirstFrameListener(this::onFirstFrame);
  }

  private static boolean onInfo(IMediaPlayer mp, int what, int extra) {
    return false;
  }

  private void onFirstFrame() {
    setPlaybackOverlay(true);
  }

  private void onPrepared(IMediaPlayer mp) {
    // Ignored until setData has run. Otherwise it loops the clip and applies the mute setting
    // before starting.
    if (data == null || mp == null) {
      return;
    }
    mp.setLooping(true);
    if (data.isMute()) {
      videoView.mute();
    } else {
      videoView.unMute();
    }

    videoView.start();
  }

  private boolean onError(IMediaPlayer mp, int what, int extra) {
    setPlaybackOverlay(false);
    sourceLoaded = false;
    return false;
  }

  public void setData(VideoOperationState data) {
    this.data = data;

    Uri targetUri;
    // A watermarked image, when present, takes priority over the plain thumbnail as cover.
    if (data.watermarkUri != null) {
      targetUri = data.watermarkUri;
    } else {
      targetUri = data.thumbnailUri;
    }

    coverImage.setUri(targetUri);

    aspect = this.data.getDisplayRatio();
  }

  public void setAspect(float aspect) {
    if (this.aspect != aspect) {
      this.aspect = aspect;
      requestLayout();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // Height is width divided by aspect, e.g. width 1080 at aspect 1.5 gives 720. A non-positive
    // aspect, as before setData, falls back to normal measuring.
    if (aspect <= 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    int height = (int) (width / aspect);

    int measuredHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, measuredHeight);
    setMeasuredDimension(width, height);
  }

  public void startPlayback() {
    if (data == null) {
      return;
    }

    // The first call sets the start time, the duration and accurate seeking (on for reversed
    // clips), loads the file and shows the loading bar. Playback then begins in onPrepared. Later
    // calls resume playback and re-apply mute.
    if (!sourceLoaded) {
      Settings settings = videoView.getMediaSettings();
      settings.setAccurateSeek(data.reversed);
      settings.setStartTime(data.startOffset);
      settings.setDuration(data.originalDuration);

      videoView.setVideoPath(data.videoUri.getPath());
      setPlaybackOverlay(false);
      loadingBar.setVisibility(VISIBLE);
      sourceLoaded = true;
    } else {
      videoView.start();

      if (data.isMute()) {
        videoView.mute();
      } else {
        videoView.unMute();
      }

      setPlaybackOverlay(true);
    }
  }

  /**
   * The loading bar is hidden in both cases; only the cover toggles.
   */
  public void setPlaybackOverlay(boolean playing) {
    if (playing) {
      coverImage.setVisibility(GONE);
      loadingBar.setVisibility(GONE);
    } else {
      coverImage.setVisibility(VISIBLE);
      loadingBar.setVisibility(GONE);
    }
  }

  public void pausePlayback() {
    videoView.pause();
    setPlaybackOverlay(false);
  }

  public void release() {
    // Tears down the player and clears sourceLoaded so a later startPlayback loads again;
    // exceptions are printed, not thrown.
    try {
      setPlaybackOverlay(false);

      videoView.removeRenderView();
      videoView.stopPlayback();
      videoView.release(true);

      sourceLoaded = false;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public NiceVideoView getVideoView() {
    return videoView;
  }
}
