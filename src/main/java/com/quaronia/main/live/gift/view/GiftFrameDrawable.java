/*
 * Builds a frame animation from every image in an asset folder. Each image is decoded into a
 * bitmap frame, and all frames get the same duration. The first frame is then added again at the
 * end with zero duration. Calling start() runs the frames and also posts one delayed callback,
 * timed to the sum of all frame durations, that calls the finish listener. The listener field is
 * only read when that delay runs out. Calling load() reloads frames only when the new folder is
 * non-empty and differs from the stored one.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;

import java.io.InputStream;

/**
 * 播放礼物动态图帧动画
 *
 */
public class GiftFrameDrawable extends AnimationDrawable {

    private static final String TAG = GiftFrameDrawable.class.getSimpleName();
    /**
     * Per-frame duration in milliseconds, used when totalDuration is 0.
     */
    private static final int DEFAULT_FRAME_DURATION = 140;

    private String folder;
    private int totalDuration;
    private Handler handler;
    private OnAnimationFinishListener listener;

    public interface OnAnimationFinishListener{
        void onAnimationFinish();
    }

    public GiftFrameDrawable() {
    }

    public GiftFrameDrawable(Context context, String folder) {
        this.folder = folder;
        loadFrames(context);
    }

    public GiftFrameDrawable(Context context, String folder, int totalDuration) {
        this.folder = folder;
        this.totalDuration = totalDuration;
        loadFrames(context);
    }

    public String getFolder() {
        return folder;
    }

    /**
     * Recycles the bitmap of each bitmap-backed frame unless it is already recycled, then detaches
     * the callbacks of each frame and of this drawable. Any exception is printed and swallowed.
     */
    private void recycleFrames() {
        try {
            for (int i = 0; i < getNumberOfFrames(); i++) {
                Drawable frame = getFrame(i);
                if (frame instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) frame).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                frame.setCallback(null);
            }
            this.setCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadFrames(Context context) {
        if (TextUtils.isEmpty(folder)) {
            return;
        }
        try {
            AssetManager am = context.getAssets();
            String[] images = am.list(folder);
            // Frame time is an equal share of totalDuration, using integer division. For example,
            // 1400 ms over 10 images gives 140 ms each, and 1000 ms over 3 images gives 333 ms
            // each, dropping the 1 ms remainder.
            int interval = totalDuration != 0 ? (totalDuration / images.length) : DEFAULT_FRAME_DURATION;
            for (String fileName : images) {
                InputStream is = am.open(folder + "/" + fileName);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
                BitmapDrawable frame = new BitmapDrawable(context.getResources(), bitmap);
                this.addFrame(frame, interval);
            }
            // The repeated first frame has zero duration, so it adds nothing to getTotalDuration()
            // but makes the last frame in the list the same image as the first.
            this.addFrame(getFrame(0), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums the durations of the frames currently loaded rather than reading the stored
     * totalDuration. For example, 10 frames at 140 ms plus the zero-length closing frame give
     * 1400.
     */
    public long getTotalDuration() {
        int ret = 0;
        for (int i = 0; i < getNumberOfFrames(); i++) {
            ret += getDuration(i);
        }
        return ret;
    }

    /**
     * Only stores the value. Frames that are already loaded keep their intervals until loadFrames
     * runs again.
     */
    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void load(Context context, String folder, int totalDuration) {
        // compare with the previous folder before it is replaced
        boolean changed = !TextUtils.isEmpty(folder) && !folder.equals(this.folder);
        this.folder = folder;
        this.totalDuration = totalDuration;
        // When the folder is unchanged, the new totalDuration is stored but the existing frame
        // durations stay as they were.
        if (changed) {
            loadFrames(context);
        }
    }

    /**
     * Does nothing when no folder is set. Clearing folder makes the next load() with any non-empty
     * folder count as changed.
     */
    public void recycle() {
        if (TextUtils.isEmpty(folder)) {
            return;
        }

        folder = null;
        setCallback(null);
        if (isRunning()) {
            stop();
        }
    }

    @Override
    public void start() {
        super.start();
        // A new Handler is created on the calling thread's looper at each start. The finish
        // callback is delayed by the frame durations summed at this moment.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAnimationFinish();
                }
            }
        }, getTotalDuration());
    }

    public void setOnAnimationFinishListener(OnAnimationFinishListener listener) {
        this.listener = listener;
    }
}
