/*
 * Plays video on a texture view and sends each decoded preview frame through a GPU image engine.
 * The player's preview callback creates and initialises the engine on the first frame, runs any
 * queued tasks, then draws the frame. setFilter never touches the engine directly: it queues a
 * task, so a filter change takes effect on the callback's thread just before the next draw. The
 * queue is guarded by synchronizing on itself, so callers on other threads can enqueue. destroy
 * drops pending tasks and destroys the engine.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quaronia.main.video.views.VideoTextureView;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.nativecode.SGPUImageEngine;
import com.quaronia.nicevideo.player.NiceVideoView;
import com.quaronia.nicevideo.player.Settings;

import java.util.LinkedList;
import java.util.Queue;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 支持GPUImage滤镜的视频播放控件
 */

public class NiceVideoTextureView extends VideoTextureView {
    private final Queue<Runnable> pendingTasks = new LinkedList<>();
    private boolean released = false;
    private NiceVideoGPUImageFilter filter;
    private SGPUImageEngine imageEngine;
    private IMediaPlayer.OnPlayPreviewCallback previewCallback = new IMediaPlayer.OnPlayPreviewCallback() {
        @Override
        public boolean onPreviewFrameCreate(IMediaPlayer mp, int width, int height) {
            return true;
        }

        @Override
        public boolean onPreviewFrameDestroy(IMediaPlayer mp) {
            return true;
        }

        @Override
        public boolean onPreviewFrame(IMediaPlayer mp, byte[] frame, int size, int pixelsFmt,
                                      int varDataFmt, long timeStamp) {
            // Once released is set, the next frame destroys the engine and clears the flag, and
            // that frame is not drawn.
            if (released) {
                if (imageEngine != null) {
                    imageEngine.destroy();
                    imageEngine = null;
                }
                released = false;
                return false;
            }

            if (imageEngine == null) {
                // If getInstance returns null, the frame is not drawn and returns false, and the
                // next frame tries again.
                imageEngine = SGPUImageEngine.getInstance();
                if (imageEngine != null) {
                    // The engine is set up with the first frame's size and pixel format and the
                    // inherited surface; later frames reuse that setup.
                    imageEngine.init(size, pixelsFmt, NiceVideoView.PLAY_MODE.NORMAL, 0, surface);
                }
            }
            if (imageEngine != null) {
                // Queued tasks run before the draw, so a filter set in the meantime already
                // applies to this frame.
                runPending(pendingTasks);
                imageEngine.draw(size, pixelsFmt, frame);
                return true;
            }
            return false;
        }
    };

    public NiceVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置视频播放滤镜
     *
     * @param videoFilter 视频滤镜
     */
    public void setVideoFilter(String videoFilter) {
        // Without a player or with an empty string, this does nothing. The cast requires the
        // player to be an IjkMediaPlayer.
        if (mediaPlayer != null && !TextUtils.isEmpty(videoFilter)) {
            ((IjkMediaPlayer) mediaPlayer).setVideoFilter(videoFilter);
        }
    }

    public void setFilter(final NiceVideoGPUImageFilter filter) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                // The field changes only when the task runs; if destroy clears the queue first,
                // this filter is never applied.
                NiceVideoTextureView.this.filter = filter;
                if (imageEngine != null) {
                    imageEngine.setFilter(NiceVideoView.PLAY_MODE.NORMAL, 0, NiceVideoTextureView.this.filter);
                }
            }
        });
    }

    private void runPending(Queue<Runnable> pendingTasks) {
        // The lock is held while tasks run, so enqueue on another thread waits until the queue is
        // empty.
        synchronized (pendingTasks) {
            while (!pendingTasks.isEmpty()) {
                pendingTasks.poll().run();
            }
        }
    }

    protected void enqueue(Runnable runnable) {
        synchronized (pendingTasks) {
            pendingTasks.add(runnable);
        }
    }

    private void clearQueue(Queue<Runnable> pendingTasks) {
        synchronized (pendingTasks) {
            // Tasks are discarded without running.
            while (!pendingTasks.isEmpty()) {
                pendingTasks.poll();
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        clearQueue(pendingTasks);
        if (imageEngine != null) {
            imageEngine.destroy();
        }
    }

    public Settings getMediaSettings() {
        // Returns the inherited settings object itself.
        return settings;
    }
}
