/*
 * Draws a barcode scanner overlay: a dimmed mask around a square frame, a white rounded border, a
 * scan line sweeping down the frame, hint text below it and dots for candidate result points. The
 * frame is fixed at construction from the screen width and the offset attributes. Each onDraw
 * moves the scan line and schedules another redraw of the frame area, so the animation runs while
 * no result bitmap is set. Points passed to addPossiblePoint are drawn on the next frame, then
 * once more at half size before being dropped.
 */
package com.quaronia.common.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

import unnamed.DisplayUtils;
import unnamed.R;

public final class ViewfinderView extends View {
    /**
     * 刷新界面的时间
     */
    private static final long ANIMATION_DELAY = 10L;
    private static final int POINT_SIZE = 6;
    private int sideOffset;
    private int topOffset;
    private Paint paint;
    private Bitmap resultBitmap;
    private int maskColor;
    private int resultColor;
    private int possiblePointColor;
    /**
     * Points gathered since the last draw; onDraw swaps in a fresh set each time it draws them.
     */
    private Collection<ResultPoint> possiblePoints;
    /**
     * The previous draw's points, drawn at half radius on the next frame; null when that draw had
     * none.
     */
    private Collection<ResultPoint> lastResultPoints;
    private int scanLineY;
    private int scanBottom;
    private String bottomText;
    private Rect frameRect;
    private Bitmap scanLineBitmap;
    boolean scanStarted;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        bottomText = a.getString(R.styleable.ViewfinderView_bottomText);
        // Falls back to 155 dp and 40 dp, converted to pixels, when the attributes are absent.
        topOffset = a.getDimensionPixelSize(R.styleable.ViewfinderView_top_offset, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 155f, getResources().getDisplayMetrics()));
        sideOffset = a.getDimensionPixelSize(R.styleable.ViewfinderView_left_and_right_offset, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics()));
        a.recycle();
        // With no bottomText attribute, or an empty one, the hint comes from the scan_text string
        // resource.
        if (TextUtils.isEmpty(bottomText)) {
            bottomText = getResources().getString(R.string.scan_text);
        }
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.mask_color);
        resultColor = resources.getColor(R.color.result_view);
        possiblePointColor = resources.getColor(R.color.possible_result_points);
        possiblePoints = new HashSet<ResultPoint>(5);
        scanLineBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_sacnning_line);
        int width = DisplayUtils.screenWidth();
        // The frame is a square whose side is the screen width minus both side offsets. For a 1080
        // px screen with 120 px side and 465 px top offsets it spans left 120, top 465, right 960,
        // bottom 1305.
        frameRect = new Rect(sideOffset, topOffset, width - sideOffset, width - sideOffset * 2 + topOffset);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // On the first draw the scan line starts at the top of the frame.
        if (!scanStarted) {
            scanStarted = true;
            scanLineY = frameRect.top;
            scanBottom = frameRect.bottom;
        }

        int width = getWidth();
        int height = getHeight();

        // 绘制四边暗色蒙层
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frameRect.top, paint);
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom,
                paint);
        canvas.drawRect(frameRect.right, frameRect.top, width, frameRect.bottom,
                paint);
        canvas.drawRect(0, frameRect.bottom, width, height, paint);

        if (resultBitmap != null) {
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frameRect.left, frameRect.top,
                    paint);
        } else {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DisplayUtils.dpToPx(1f));
            int radius = DisplayUtils.dpToPx(4f);
            canvas.drawRoundRect(new RectF(frameRect.left - 2, frameRect.top - 2, frameRect.right + 2, frameRect.bottom + 2), radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            // The line moves 5 px per frame and jumps back to the top once it reaches the bottom
            // edge.
            scanLineY += 5;
            if (scanLineY >= frameRect.bottom) {
                scanLineY = frameRect.top;
            }

            // The scan line bitmap is stretched into a 16 px tall band centred on scanLineY, inset
            // 5 px from each side of the frame.
            Rect rect1 = new Rect(frameRect.left + 5, scanLineY - 8, frameRect.right - 5, scanLineY + 8);

            canvas.drawBitmap(scanLineBitmap, null, rect1, null);
            // 绘制指引文字
            paint.setColor(Color.parseColor("#77ffffff"));
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(bottomText, frameRect.centerX(), frameRect.bottom + DisplayUtils.dpToPx(24f), paint);
            // Reads both collections once so this frame works on a fixed pair even if the fields
            // are replaced.
            Collection<ResultPoint> currentPossible = possiblePoints;
            Collection<ResultPoint> currentLast = lastResultPoints;
            if (currentPossible.isEmpty()) {
                lastResultPoints = null;
            } else {
                // A new set collects further points while the current batch is drawn and kept for
                // the next frame.
                possiblePoints = new HashSet<ResultPoint>(5);
                lastResultPoints = currentPossible;
                paint.setAlpha(255);
                paint.setColor(possiblePointColor);
                synchronized (ViewfinderView.class) {
                    for (ResultPoint point : currentPossible) {
                        canvas.drawCircle(frameRect.left + point.getX(),
                                frameRect.top + point.getY(), POINT_SIZE, paint);
                    }
                }
            }
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(possiblePointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameRect.left + point.getX(),
                            frameRect.top + point.getY(), POINT_SIZE / 2,
                            paint);
                }
            }
            // Only the frame rectangle is invalidated, every 10 ms, which keeps the scan line
            // moving.
            postInvalidateDelayed(ANIMATION_DELAY, frameRect.left,
                    frameRect.top, frameRect.right, frameRect.bottom);
        }
    }

    public void resetResult() {
        // Clearing the result brings back the dimmed mask and the scan animation on the next draw.
        resultBitmap = null;
        invalidate();
    }

    public void addPossiblePoint(ResultPoint point) {
        possiblePoints.add(point);
    }
}
