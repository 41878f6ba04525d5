/*
 * Plays an edited clip as a looping preview with its crop, GPU filter, sticker, optional
 * background music, and tag and SKU overlays, showing a cover image until the first frame renders.
 * setData comes first: it stores the VideoOperationState that the player listeners and applyFilter
 * read, fills the overlays and sets the aspect ratio that onMeasure uses. init registers the
 * player callbacks and needs videoView to be set already. loadVideo opens the video on its first
 * call and only resumes playback on later calls. The initialized flag decides which path runs, and
 * a player error or release clears it.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.utils.MusicDownloadUtils;
import com.quaronia.main.views.SkuContainerLayout;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.player.NiceVideoView;
import com.quaronia.nicevideo.player.Settings;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.AudioPlayer;
import unnamed.DisplayUtils;
import unnamed.FilterRegistry;
import unnamed.StickerHelper;

public class PreviewVideoView extends RelativeLayout {

  /**
   * Child views; PreviewVideoView_ assigns them from its inflated layout before calling init,
   * which dereferences videoView.
   */
  protected SkuContainerLayout skuContainer;
  protected TagContainerLayout tagContainer;
  protected NiceVideoView videoView;
  protected ContentLoadingProgressBar loadingProgressBar;
  protected RemoteDraweeView coverImage;

  /**
   * True once loadVideo has opened the current source; cleared by a player error or release so the
   * next loadVideo reopens it instead of just resuming.
   */
  private boolean initialized = false;
  /**
   * Cover image source: the watermark URI when present, otherwise the thumbnail.
   */
  private Uri uri;
  private List<Tag> tags;
  private VideoOperationState operationState;
  /**
   * Height driver for onMeasure; stays PORTRAIT34 until setData supplies a different ratio.
   */
  private ImageOperationState.AspectRatio aspectRatio = ImageOperationState.AspectRatio.PORTRAIT34;
  private AudioPlayer audioPlayer;
  /**
   * Captured only on the first loadVideo and turned into the crop filter string by getVideoFilter.
   */
  private Rect cropRect;

  public PreviewVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Must run after the child views exist, since both steps register callbacks on videoView or
   * create the music player.
   */
  public void init() {
    this.setPlayerListeners();
    this.initAudioPlayer();
  }

  private void setPlayerListeners() {
    this.videoView.setOnPreparedListener(
        new IMediaPlayer.OnPreparedListener() {
          @Override
          public void onPrepared(IMediaPlayer mp) {
            // Prepare can arrive before setData; with no state there is no mute flag to apply, so
            // playback is left unstarted.
            if (operationState == null || mp == null) {
              return;
            }
            // The video loops, just as the music player loops its track.
            mp.setLooping(true);
            if (operationState.isMute()) {
              videoView.mute();
            } else {
              videoView.unMute();
            }
            videoView.start();
          }
        });
    this.videoView.setOnErrorListener(
        new IMediaPlayer.OnErrorListener() {
          @Override
          public boolean onError(IMediaPlayer mp, int what, int extra) {
            // On failure the cover comes back, and clearing initialized makes the next loadVideo
            // rebuild the source rather than call start again; returning false reports the error
            // as not handled.
            setCoverHidden(false);
            initialized = false;
            return false;
          }
        });
    this.videoView.setOnInfoListener(
        new IMediaPlayer.OnInfoListener() {
          @Override
          public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
              case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
              case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                break;
              // In this branch the music source is assigned from the stored state, preferring a
              // downloaded local file over the remote URL; a music id of -1 means no track.
              case 804:
                // start audio
                if (operationState.getMusicId() != -1) {
                  if (MusicDownloadUtils.getInstance().hasLocalFile(operationState.getMusicId())) {
                    audioPlayer.setDataSource(MusicDownloadUtils.getInstance().getMusicFile(operationState.getMusicId()).getAbsolutePath());
                  } else {
                    audioPlayer.setDataSource(operationState.getMusicUrl());
                  }
                }
                break;
              // The info extra is passed on as mediaInfo, so a non-zero extra also makes
              // applyFilter destroy the engine before the new filter is set.
              case 10001:
                applyFilter(extra);
                break;
              default:
                break;
            }
            return false;
          }
        });
    this.videoView.setOnGetFirstFrameListener(
        new NiceVideoView.OnGetFirstFrameListener() {
          @Override
          public void onGetFirstFrame() {
            // The cover stays up until the first frame is available, so no empty surface shows.
            setCoverHidden(true);
          }
        });
  }

  /**
   * Music runs in its own player and starts itself, looping, as soon as a data source finishes
   * preparing, so assigning a source is all it takes to play it.
   */
  private void initAudioPlayer() {
    audioPlayer = new AudioPlayer(getContext());
    audioPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(IMediaPlayer mp) {
        audioPlayer.setLooping(true);
        audioPlayer.start();
      }
    });
    audioPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
      @Override
      public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return false;
      }
    });
    audioPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
      }
    });
  }

  /**
   * Rebuilds the render chain from operationState in a fixed order: crop string, then the GPU
   * filter chosen by effectId at strength volume, then any sticker. loadVideo's resume path passes
   * 0; the info listener passes its extra, and a non-zero value destroys the render engine first.
   * setData must have run.
   */
  public void applyFilter(int mediaInfo) {
    String filter = getVideoFilter();
    videoView.setVideoFilter(filter);

    if (mediaInfo != 0) {
      videoView.destroyEngine();
    }

    // set filter effect
    int filterPos = operationState.effectId;
    // The state's volume value is used as the filter strength.
    float ratio = operationState.volume;
    // effectId is a filter type, mapped to a registry index by indexOfType before the lookup.
    NiceVideoGPUImageFilter nextFilter =
        FilterRegistry.filters.get(FilterRegistry.indexOfType(filterPos)).createFilter();
    if (!nextFilter.isInitialized()) {
      nextFilter.init();
    }
    nextFilter.setStrength(ratio);

    videoView.setFilter(nextFilter);

    applySticker();
  }

  private void applySticker() {
    // apply a sticker
    if (this.operationState.getRecorderConfig().hasSticker()) {
      videoView.setStickerFilter(StickerHelper.getStickerContext(),
          this.operationState.getRecorderConfig().getNiceVideoGPUStickerFilter(),
          NiceVideoView.PLAY_MODE.NORMAL);
    }
  }

  /**
   * Stores the state and sizes both overlays to a design box as wide as the screen, with height
   * width / ratio; for example, width 1080 at ratio 0.75 gives height 1440.
   */
  public void setData(VideoOperationState data) {
    this.operationState = data;
    this.tags = data.tags;
    if (data.watermarkUri != null) {
      this.uri = data.watermarkUri;
    } else {
      this.uri = data.thumbnailUri;
    }

    this.coverImage.setUri(this.uri);

    int containerSize = DisplayUtils.getScreenWidth();
    int containerHeight = (int) ((float) containerSize / data.getAspectRatio().ratio);
    this.tagContainer.setTagSize(containerSize, containerHeight).setTags(this.tags);
    this.skuContainer.setDesignSize(containerSize, containerHeight).setData(data.skus);

    // Only a changed ratio triggers a relayout, since onMeasure is where the ratio takes effect.
    if (this.aspectRatio != data.getAspectRatio()) {
      this.aspectRatio = data.getAspectRatio();
      this.requestLayout();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int ws = MeasureSpec.getSize(widthMeasureSpec);
    ws = (int) ((float) ws / this.aspectRatio.ratio);
    int wms = MeasureSpec.makeMeasureSpec(ws, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, wms);
    this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), ws);
  }

  /**
   * First call: applies the seek, start-offset and duration settings before setting the URI so
   * they hold when the source opens, queues the music, and shows the cover with a spinner until
   * the first frame. Later calls resume both players, reapply the mute flag and filters, and hide
   * the cover at once.
   */
  public void loadVideo(VideoOperationState data) {
    if (!initialized) {
      this.cropRect = data.getCropRect();
      Settings settings = this.videoView.getMediaSettings();

      // Accurate seeking is turned on only for reversed clips.
      settings.setAccurateSeek(data.reversed);
      settings.setStartTime(data.startOffset);
      settings.setDuration(data.originalDuration);

      this.videoView.setVideoURI(data.videoUri);

      // start audio
      if (data.getMusicId() != -1) {
        if (MusicDownloadUtils.getInstance().hasLocalFile(data.getMusicId())) {
          audioPlayer.setDataSource(MusicDownloadUtils.getInstance().getMusicFile(data.getMusicId()).getAbsolutePath());
        } else {
          audioPlayer.setDataSource(data.getMusicUrl());
        }
      }

      this.setCoverHidden(false);
      // Must follow setCoverHidden(false), which hides the spinner.
      this.loadingProgressBar.setVisibility(VISIBLE);
      this.initialized = true;
    } else {
      this.videoView.start();
      audioPlayer.start();
      if (data.isMute()) {
        this.videoView.mute();
      } else {
        this.videoView.unMute();
      }
      applyFilter(0);
      this.setCoverHidden(true);
    }
  }

  /**
   * The spinner is hidden in both branches; only the first-load path of loadVideo shows it.
   */
  public void setCoverHidden(boolean hidden) {
    if (hidden) {
      this.coverImage.setVisibility(GONE);
      this.loadingProgressBar.setVisibility(GONE);
    } else {
      this.coverImage.setVisibility(VISIBLE);
      this.loadingProgressBar.setVisibility(GONE);
    }
  }

  /**
   * The cover is shown again while paused.
   */
  public void pause() {
    this.videoView.pause();
    this.audioPlayer.pause();
    this.setCoverHidden(false);
  }

  /**
   * Shows the cover, detaches the render view, then stops and releases the video player and the
   * music player; clearing initialized makes the next loadVideo reopen the source. Exceptions from
   * any step are caught and printed.
   */
  public void release() {
    try {
      this.setCoverHidden(false);
      this.videoView.removeRenderView();
      this.videoView.stopPlayback();
      this.videoView.release(true);
      this.audioPlayer.release();
      this.initialized = false;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public NiceVideoView getVideoView() {
    return this.videoView;
  }

  /**
   * Formats cropRect as width:height:left:top; for example, a 720x720 rect at (0,280) gives
   * "crop=720:720:0:280". Null means no crop filter.
   */
  private String getVideoFilter() {
    return this.cropRect != null ?
        "crop="
            + this.cropRect.width()
            + ":"
            + this.cropRect.height()
            + ":"
            + this.cropRect.left
            + ":"
            + this.cropRect.top :
        null;
  }

  /**
   * The cover is shown again before the renderer is switched.
   */
  public void resetRenderMode() {
    setCoverHidden(false);
    videoView.setRender(1);
  }
}
