/*
 * Draws one cell of the video timeline: a single frame stretched over the whole view. setData,
 * from ViewWrapper.Binder, asks the KeyFrameExtractor for the frame at a time. The callback keeps
 * the bitmap in a SoftReference and invalidates, so onDraw paints it. Failed loads are retried
 * once.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.ViewWrapper;

import java.lang.ref.SoftReference;

import unnamed.DisplayUtils;
import unnamed.KeyFrameCallback;
import unnamed.KeyFrameExtractor;

/**
 * 用来做时间轴的Frame View
 */
public class KeyFrameItemView extends View implements ViewWrapper.Binder<Long> {
    private static final int TEXT_SIZE = DisplayUtils.sp2px(12.0F);
    private static final int TEXT_MARGIN = DisplayUtils.sp2px(8.0F);
    private static final int STROKE_WIDTH = DisplayUtils.dp2px(6.0F);
    private static final int BASELINE_OFFSET = DisplayUtils.dp2px(2.0F);
    private final int highlightColor = Color.parseColor("#20E11D1D");
    private final int otherColor = Color.parseColor("#205FE11D");

    private Rect drawRect;
    private KeyFrameExtractor frameLoader;
    private Paint textPaint;
    private Paint maskPaint;
    private boolean showMask = false;
    private boolean showText = false;
    private String text = "";
    /**
     * A soft reference lets the garbage collector drop the frame under memory pressure; after
     * that, onDraw paints only the background.
     */
    private SoftReference<Bitmap> cachedBitmap;

    public KeyFrameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor sets frameLoader and drawRect; with the XML constructor, both setData
     * and drawing a bitmap would hit null.
     */
    public KeyFrameItemView(Context context, KeyFrameExtractor frameLoader) {
        super(context, null);
        this.frameLoader = frameLoader;
        setBackgroundColor(getResources().getColor(R.color.background_color));
        this.drawRect = new Rect();
    }

    @Override
    public void setData(Long arg) {
        loadBitmap(arg, 1);
    }

    private void loadBitmap(long timeUs, final int retryTimes) {
        // The first call passes 1 and the retry passes 2; a third attempt would pass 3 and stop
        // here, so there are at most two loads per setData.
        if (retryTimes > 2) {
            return;
        }

        frameLoader.loadFrame(timeUs, new KeyFrameCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap, long time) {
                cachedBitmap = new SoftReference<Bitmap>(bitmap);
                invalidate();
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // The retry asks for time -1 instead of the original timeUs.
                loadBitmap(-1, retryTimes + 1);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cachedBitmap != null && cachedBitmap.get() != null) {
            Bitmap bitmap = cachedBitmap.get();
            if (bitmap.isRecycled()) {
                return;
            }
            // A null source rectangle takes the whole bitmap, and it is stretched to the canvas
            // without keeping its aspect ratio.
            drawRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawBitmap(bitmap, null, drawRect, null);
        }
        if (showMask) {
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), maskPaint);
        }
        if (showText) {
            // Text starts at x 0, with its baseline 2 dp below the vertical centre.
            canvas.drawText(text, 0, (canvas.getHeight() / 2 + BASELINE_OFFSET), textPaint);
        }
    }
}
