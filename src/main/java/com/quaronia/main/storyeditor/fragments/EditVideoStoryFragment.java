/*
 * Shows the video being edited in a looping player behind the story editing panels, keeps the
 * chosen filter and mute state applied, and turns a save into either a copy of an existing output
 * file or a fresh render. onCreateView wires the views and starts loading the filter list.
 * initViews then sets up the cover image, the player callbacks and the audio icon. The cover image
 * hides the player until the first frame renders, and again while paused. Filter, mute and
 * outputUri live in the shared StoryCreateParams from the controller, which save and publish both
 * read and write, while audioChanged joins the parent's recreate check.
 */
package com.quaronia.main.storyeditor.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.storyeditor.views.StoryOperationView;
import com.quaronia.main.storyeditor.views.StoryStickerPanelView;
import com.quaronia.nicevideo.player.NiceVideoView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.ErrorLogger;
import unnamed.StoryCreator;
import unnamed.StoryCreateResult;
import unnamed.StoryCreateParams;
import unnamed.FilterProvider;
import unnamed.VideoFilterHolder;
import unnamed.Logger;
import com.quaronia.main.views.ToastUtils;
import unnamed.ThreadUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 视频编辑Fragment
 */

@EFragment
public class EditVideoStoryFragment extends EditStoryFragment {

    private NiceVideoView videoView;

    /**
     * Engine parameters taken from the controller in onCreateView and cast to the video type;
     * every later step reads and writes the filter, mute and output fields on this one object, so
     * it must be set before initViews runs.
     */
    private StoryCreateParams videoStory;

    private String videoPath;

    /**
     * Filter now applied to the player; stays null until the loaded list matches
     * videoStory.filterId or updateFilterIndex picks one.
     */
    private VideoFilterHolder currentFilter;

    /**
     * Set by every mute toggle, even one that returns to the starting state, and cleared only when
     * a render starts in hasFilterChanged; while true it makes isNeedRecreate true, so a save
     * renders again instead of reusing outputUri.
     */
    private boolean audioChanged = false;

    /**
     * Set in onPause so that onResume restarts playback only after the fragment has been paused at
     * least once, not on its first resume; onDestroy clears it.
     */
    private boolean resumeNeeded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_video_story, container, false);
        replaceImage = (ImageView) rootView.findViewById(R.id.replace_image);
        operationPanelView = (StoryOperationView) rootView.findViewById(R.id.story_edit_operation);
        operationPanelView.setOperationListener(this);
        videoView = (NiceVideoView) rootView.findViewById(R.id.video_view);
        fitToScreenRatio(videoView);
        videoView.setScaleType(1);
        stickerPanelView = (StoryStickerPanelView) rootView.findViewById(R.id.story_sticker_panel_view);
        stickerPanelView.setStickerPanelListener(this);
        // Must be assigned before hasStickerChanges on the next lines, whose callback matches
        // against videoStory.filterId.
        videoStory = (StoryCreateParams) controller.getEngineParams();
        progressBar = (ContentLoadingProgressBar) rootView.findViewById(R.id.loading_progressbar);
        hasStickerChanges();
        return rootView;
    }

    @AfterViews
    public void initViews() {
        prepareFrameImage();
        isCoverMissing();
    }

    private void prepareFrameImage() {
        // The cover bitmap, when present, is shown over the player so nothing blank appears before
        // the first frame renders.
        Bitmap frameBitmap = videoStory.getCoverBitmap();
        if (frameBitmap != null) {
            replaceImage.setVisibility(View.VISIBLE);
            replaceImage.setImageBitmap(frameBitmap);
        }
        // Posts the parent's onPrepared to the UI thread rather than calling it directly here.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onPrepared();
            }
        });

        videoPath = videoStory.videoUri.toString();
        videoView.setVideoPath(videoPath);
        // Each time the player is prepared, looping is switched on and the filter and mute state
        // are reapplied before playback starts, so the stored edits are in force from the first
        // frame.
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(IMediaPlayer mp) {
                mp.setLooping(true);
                restoreVideoState();
                videoView.start();
            }
        });

        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                switch (what) {
                    //首帧出现
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        // Runs only while contentReady is false, so later buffering ends do
                        // nothing; onPause resets the flag so the cover is hidden again after a
                        // resume.
                        if (!contentReady) {
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    replaceImage.setVisibility(View.GONE);
                                    contentReady = true;
                                }
                            }, 200);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Sets the panel's audio icon from videoStory.muted; called at start, after each toggle and
     * from restoreVideoState, so the icon follows the stored flag.
     */
    private void isCoverMissing() {
        if (videoStory.muted) {
            operationPanelView.setVideoAudioStatus(StoryOperationView.VideoAudioStatus.AUDIO_OFF);
        } else {
            operationPanelView.setVideoAudioStatus(StoryOperationView.VideoAudioStatus.AUDIO_ON);
        }
    }

    /**
     * Loads the filter list on the io scheduler and, on the main thread, finds the entry whose id
     * equals videoStory.filterId, storing it and its index so that updateFilterIndex steps from
     * there. If nothing matches, both keep their previous values. Errors from the stream and from
     * setting it up are both logged.
     */
    private void hasStickerChanges() {
        try {
            FilterProvider.loadFilters(NiceApplication.getApplication())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<VideoFilterHolder>>() {
                        @Override
                        public void accept(List<VideoFilterHolder> videoFilterHolders) {
                            for (int i = 0; i < videoFilterHolders.size(); i++) {
                                VideoFilterHolder holder = videoFilterHolders.get(i);
                                if (holder.getId().equals(videoStory.filterId)) {
                                    currentFilter = holder;
                                    currFilterPosition = i;
                                    break;
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ErrorLogger.logException(new Exception(throwable));
                        }
                    });
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void updateFilterIndex(int sign) {
        // Uses the list cached by FilterProvider; while it is still null the swipe is ignored.
        List<VideoFilterHolder> filters = FilterProvider.filters;
        if (filters == null) {
            return;
        }
        int size = filters.size();
        // Adding size before the modulo keeps a step left from zero in range: with 5 filters,
        // position 0 and sign -1 give (0-1+5)%5 = 4, and position 4 with sign +1 gives 10%5 = 0.
        currFilterPosition = Math.abs(currFilterPosition + sign + size) % size;
        currentFilter = filters.get(currFilterPosition);
        applyFilter(currentFilter);
    }

    private void applyFilter(VideoFilterHolder filter) {
        if (filter == null) return;
        try {
            // Exceptions from setFilter are logged, not rethrown.
            videoView.setFilter(filter.getFilter());
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public boolean saveStory() {
        if (!super.saveStory()) return false;
        // Read before the filter fields are written and before hasFilterChanged resets the flags,
        // so it reflects only the edits made since the last render.
        boolean needRecreate = isNeedRecreate();
        // While currentFilter is still null, the stored filter fields are kept.
        if (currentFilter != null) {
            videoStory.filterId = currentFilter.getId();
            videoStory.filterName = currentFilter.getName();
        }
        Logger.debug("lll", "save-need-recreate" + needRecreate);
        // outputUri is compared by reference with Uri.EMPTY, the value that the failure path and
        // publishStory assign. A previous successful render is therefore reused by copying
        // whenever nothing that needs a render has changed.
        if (!needRecreate && videoStory.outputUri != Uri.EMPTY) {
            copyFile(videoStory.outputUri, false);
            refreshOperationPanel();
        } else {
            // Otherwise the draw image is built on the io scheduler, and once it completes the
            // panel is refreshed and a full render starts on the main thread.
            createDrawImage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public void run() {
                    refreshOperationPanel();
                    hasFilterChanged();
                }
            });
        }

        return true;
    }

    /**
     * Clears the change flags and the sticker selection before rendering, so edits made while the
     * render runs count as new changes. The StoryCreator is released in both callbacks. On success
     * its file becomes outputUri and is copied. On failure outputUri is reset to Uri.EMPTY so the
     * next save renders again, the progress bar is hidden and a toast is shown.
     */
    private void hasFilterChanged() {
        Logger.debug("lll", "save-start");
        filterChanged = false;
        audioChanged = false;
        stickerPanelView.clearSelection();
        final StoryCreator saver = new StoryCreator();
        saver.setParams(videoStory);
        saver.setCallback(new StoryCreator.Callback() {
            @Override
            public void onSuccess(StoryCreateResult result) {
                Logger.debug("lll", "save-success");
                saver.release();
                videoStory.outputUri = Uri.fromFile(result.outputFile);
                copyFile(videoStory.outputUri, false);
            }

            @Override
            public void onFailure(Throwable e) {
                Logger.debug("lll", "save-fail");
                saver.release();
                progressBar.setVisibility(View.GONE);
                videoStory.outputUri = Uri.EMPTY;
                ToastUtils.makeText(contextRef.get(), R.string.save_error, 0).show();
            }
        });
        saver.start(true);
    }

    @Override
    public boolean publishStory() {
        if (!super.publishStory()) return false;
        // The cover is shown over the player before the publish screen opens, and outputUri drops
        // to Uri.EMPTY when a recreate is needed, so an out-of-date render is not carried into
        // publishing.
        replaceImage.setVisibility(View.VISIBLE);
        if (currentFilter != null) {
            videoStory.filterId = currentFilter.getId();
            videoStory.filterName = currentFilter.getName();
        }
        videoStory.outputUri = isNeedRecreate() ? Uri.EMPTY : videoStory.outputUri;
        controller.showPublish();
        return true;
    }

    @Override
    public void disableVideoAudio() {
        audioChanged = true;
        // Toggles rather than sets, and mirrors the new value into the video info as well as into
        // the player.
        videoStory.muted = !videoStory.muted;
        videoStory.getVideoInfo().setMute(videoStory.muted);
        if (videoStory.muted) {
            ToastUtils.makeText(getContext(), R.string.video_is_mute, 0).show();
            videoView.mute();
        } else {
            ToastUtils.makeText(getContext(), R.string.video_is_unmute, 0).show();
            videoView.unMute();
        }
        isCoverMissing();
    }

    @Override
    public boolean isNeedRecreate() {
        // Adds this fragment's audio toggle to the parent's change checks.
        return super.isNeedRecreate() || hasAudioChanged();
    }

    private boolean hasAudioChanged() {
        return audioChanged;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts at once, but filter and mute are reapplied only 1000 ms later through
        // restoreVideoState.
        if (resumeNeeded) {
            videoView.start();
            replaceImage.setVisibility(View.GONE);
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    restoreVideoState();
                }
            }, 1000);
        }
    }

    private void restoreVideoState() {
        if (currentFilter != null) videoView.setFilter(currentFilter.getFilter());
        if (videoStory.muted) videoView.mute();
        isCoverMissing();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The cover is shown and contentReady cleared, so the first-frame handler hides the cover
        // again after playback resumes.
        replaceImage.setVisibility(View.VISIBLE);
        videoView.pause();
        contentReady = false;
        resumeNeeded = true;
    }

    @Override
    public void cancelEdit() {
        super.cancelEdit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            contentReady = false;
            resumeNeeded = false;
            // Stops and releases the player, then ends IjkMediaPlayer's native profiling; any
            // exception here is logged rather than thrown.
            videoView.stopPlayback();
            videoView.release(true);
            IjkMediaPlayer.native_profileEnd();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

    }


}
