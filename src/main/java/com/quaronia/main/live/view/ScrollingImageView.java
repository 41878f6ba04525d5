/*
 * Draws a horizontal strip of bitmaps that scrolls continuously, redrawing itself each animation
 * frame. The bitmaps come from the ParallaxView attributes. An array of drawables, each repeated
 * by a weight, is sampled into a random frameOrder. A single resource is decoded on a background
 * worker and installed on the main thread. onDraw advances offsetX by speed each frame, steps
 * frameIndex through frameOrder once a whole frame has scrolled off, and tiles frames until the
 * clip width is covered. startScrolling and stopScrolling only toggle whether another frame is
 * requested.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 描述: 动画图片的播放 <br>
 *
 */
public class ScrollingImageView extends View {
    /**
     * May hold the same Bitmap several times when a repeat weight is above 1.
     */
    private List<Bitmap> bitmaps;
    /**
     * Index into frameOrder of the leftmost frame currently drawn.
     */
    private int frameIndex = 0;
    private boolean isScrolling;
    private float speed;
    private int frameHeight = 0;
    private boolean loading;
    /**
     * Sequence of indexes into bitmaps giving the order frames appear in.
     */
    private int[] frameOrder;
    private final Rect clipBounds = new Rect();
    /**
     * Horizontal shift of the leftmost frame, always at or below 0 after onDraw aligns it.
     */
    private float offsetX = 0;

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index: 0 auto-start flag, 1 image source, 2 repeat-count array, 3
        // frameOrder length, 4 speed.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParallaxView, 0, 0);
        int animated;
        try {
            // 0 means scrolling starts at the end of construction.
            animated = a.getInt(0, 0);
            speed = a.getDimension(4, 10f);
            int randomSize = a.getInt(3, 1000);

            int repeatArrayResId = a.getResourceId(2, 0);
            // Stays empty when no repeat array is given, so every drawable counts once.
            int[] repeatCount = new int[]{};
            if (repeatArrayResId > 0) {
                repeatCount = getResources().getIntArray(repeatArrayResId);
            }

            int type;
            if (isInEditMode()) {
                type = TypedValue.TYPE_STRING;
            } else {
                // Attribute 1 decides the source: a reference is read as an array of drawables, a
                // string as one resource. In the layout editor the single-resource path is forced.
                type = a.peekValue(1).type;
            }

            if (type == TypedValue.TYPE_REFERENCE) {
                int arrayResId = a.getResourceId(1, 0);
                TypedArray drawables = getResources().obtainTypedArray(arrayResId);
                try {
                    int sumCount = 0;
                    for (int count : repeatCount) {
                        sumCount += count;
                    }
                    bitmaps = new ArrayList<Bitmap>(Math.max(drawables.length(), sumCount));
                    for (int i = 0, size = drawables.length(); i < size; i++) {
                        // Weights below 1 become 1, and drawables past the end of the array get 1.
                        // With weights {3, 0} and three drawables, the list holds 3 + 1 + 1 = 5
                        // entries.
                        int count = repeatCount.length > 0 && i < repeatCount.length
                                ? Math.max(1, repeatCount[i])
                                : 1;
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawables.getResourceId(i, 0));
                        for (int j = 0; j < count; j++) {
                            bitmaps.add(bitmap);
                        }
                        // The view's height is the tallest frame.
                        frameHeight = Math.max(bitmap.getHeight(), frameHeight);
                    }
                    Random random = new Random();
                    frameOrder = new int[randomSize];
                    for (int i = 0; i < frameOrder.length; i++) {
                        // Each slot picks a random entry, so a drawable's share matches its
                        // weight. With the example above, the first drawable fills about 3 of
                        // every 5 slots.
                        frameOrder[i] = random.nextInt(bitmaps.size());
                    }
                } finally {
                    drawables.recycle();
                }

            } else if (type == TypedValue.TYPE_STRING) { //使用正在加载动画
                // While loading, startScrolling only sets the flag and leaves the decoded bitmap
                // to start the animation.
                loading = true;
                bitmaps = Collections.emptyList();
                final int resId = a.getResourceId(1, 0);
                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                            if (bitmap != null) {
                                // Fields are replaced on the main thread so onDraw never sees a
                                // half-updated state.
                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        bitmaps = Collections.singletonList(bitmap);
                                        frameOrder = new int[]{0};
                                        frameIndex = 0;
                                        frameHeight = bitmaps.get(0).getHeight();
                                        loading = false;
                                        postInvalidateOnAnimation();
                                    }
                                });
                            }
                        } catch (Throwable e) {
                            // A decode failure leaves the view empty and loading stays true.
                            e.printStackTrace();
                        }
                    }
                });
            }
        } finally {
            a.recycle();
        }

        if (animated == 0) {
            startScrolling();
        }
    }


    /**
     * Negative speed mirrors the position inside the clip width, so the strip moves the other way.
     * For a width of 1000, a 200-wide bitmap at x 0 is drawn at 800.
     */
    private float adjustX(float drawableWidth, float x) {
        if (speed < 0) {
            return clipBounds.width() - drawableWidth - x;
        } else {
            return x;
        }
    }

    /**
     * Stops the animation first, then recycles every listed bitmap and empties the list so onDraw
     * returns early.
     */
    public void releaseBitmaps() {
        stopScrolling();
        if (bitmaps != null && bitmaps.size() > 0) {
            for (Bitmap bitmap : bitmaps) {
                bitmap.recycle();
            }

            bitmaps = Collections.emptyList();
        }
        loading = false;
    }

    /**
     * 滚动动画资源
     */
    public void startScrolling() {
        // With nothing to draw and no load in progress, a fallback drawable is decoded in the
        // background. If it fails to decode, only a redraw is posted.
        if (bitmaps == null || bitmaps.isEmpty()) {
            if (loading) {
                isScrolling = true;
                return;
            }
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.ic_live_processing_indeterminate);
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap != null) {
                                    bitmaps = Collections.singletonList(bitmap);
                                    frameOrder = new int[]{0};
                                    frameIndex = 0;
                                    frameHeight = bitmaps.get(0).getHeight();
                                }
                                postInvalidateOnAnimation();
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Requests the first frame only when not already scrolling, so repeated calls don't stack
        // redraw loops.
        if (!isScrolling) {
            isScrolling = true;
            postInvalidateOnAnimation();
        }
    }

    /**
     * 停止滚动
     */
    public void stopScrolling() {
        if (isScrolling) {
            isScrolling = false;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until bitmaps are available.
        if (canvas == null || bitmaps.isEmpty()) return;

        //获取绘制区域
        canvas.getClipBounds(clipBounds);

        //对齐偏移量
        while (offsetX <= -getBitmap(frameIndex).getWidth()) {
            offsetX += getBitmap(frameIndex).getWidth();
            frameIndex = (frameIndex + 1) % frameOrder.length;
        }

        //绘制连续画面
        float viewX = offsetX;//偏移
        // Tiles frames left to right until the clip width is covered, wrapping around frameOrder.
        // A recycled bitmap is skipped without advancing viewX.
        for (int i = 0; viewX < clipBounds.width(); i++) {
            Bitmap bitmap = getBitmap((frameIndex + i) % frameOrder.length);
            if (!bitmap.isRecycled()) {
                float drawableWidth = bitmap.getWidth();
                canvas.drawBitmap(bitmap, adjustX(drawableWidth, viewX), 0, null);
                viewX += drawableWidth;
            }
        }

        //每次页面重绘都做偏移
        if (isScrolling && speed != 0) {
            // The offset always decreases by the magnitude of speed. Direction comes from adjustX,
            // and each step schedules the next frame.
            offsetX -= Math.abs(speed);
            postInvalidateOnAnimation();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Width follows the parent's spec and height is the tallest frame, which is 0 until a
        // bitmap is decoded.
        setMeasuredDimension(viewWidth, frameHeight);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (isScrolling) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Maps a position in frameOrder to its bitmap.
     */
    private Bitmap getBitmap(int frameIndex) {
        return bitmaps.get(frameOrder[frameIndex]);
    }
}
