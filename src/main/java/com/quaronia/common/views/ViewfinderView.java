/*
 * Draws a scanning overlay: a darkened mask around a square frame, a white border, a scan-line
 * bitmap that steps down the frame on each draw, and a caption under it. The frame is fixed once
 * in the constructor from the display width and the configured offsets. onDraw keeps the animation
 * going by posting a delayed invalidate of the frame area. setBottomText replaces the caption and
 * triggers a redraw.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.quaronia.common.R;

public final class ViewfinderView extends View {

    public static final int OPAQUE = 0xFF;
    private static final String TAG = "log";
    private static final long REFRESH_DELAY_MS = 10;
    public static final int DEFAULT_TOP_OFFSET_DP = 155;
    public static final int DEFAULT_LEFT_AND_RIGHT_OFFSET_DP = 40;
    private static final int DEFAULT_PADDING_DP = 16;
    private static final int SCAN_STEP = 5;
    private static final int FRAME_INSET = 5;
    private static final int BOTTOM_TEXT_SIZE_SP = 12;

    private Paint paint;
    /**
     * Square frame, as wide as the display minus both side offsets and just as tall. With a
     * 1080-pixel display, side offset 120 and top offset 465, it spans x 120 to 960 and y 465 to
     * 1305.
     */
    private final Rect frameRect;
    private final Rect scanLineRect;
    /**
     * Current centre of the scan line. It is set to the frame top on the first draw and advanced
     * by SCAN_STEP on each draw.
     */
    private int scanLineY;
    private int frameBottom;
    private int maskColor;
    private int resultViewColor;
    private Bitmap scanLineBitmap;
    private int possibleResultPointsColor;
    private String bottomText;
    private int topOffset;
    private int leftAndRightOffset;
    /**
     * Stays false until the first onDraw, which seeds scanLineY from the frame.
     */
    boolean boundsCaptured;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // When the offset attributes are absent, the offsets fall back to the dp defaults,
        // converted with the display density.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        bottomText = typedArray.getString(R.styleable.ViewfinderView_bottomText);
        topOffset = typedArray.getDimensionPixelSize(R.styleable.ViewfinderView_top_offset, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TOP_OFFSET_DP, getResources().getDisplayMetrics()));
        leftAndRightOffset = typedArray.getDimensionPixelSize(R.styleable.ViewfinderView_left_and_right_offset, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LEFT_AND_RIGHT_OFFSET_DP, getResources().getDisplayMetrics()));
        typedArray.recycle();

        Resources resources = getResources();
        // A missing or empty attribute falls back to the scan_text string resource.
        if (TextUtils.isEmpty(bottomText)) {
            bottomText = resources.getString(R.string.scan_text);
        }

        paint = new Paint();
        maskColor = ContextCompat.getColor(context, R.color.mask_color);
        resultViewColor = ContextCompat.getColor(context, R.color.result_view);
        possibleResultPointsColor = ContextCompat.getColor(context, R.color.possible_result_points);
        scanLineBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_sacnning_line);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Built from the display width rather than the view's own width, so the frame is placed
        // relative to the screen, not to the view's measured size.
        frameRect = new Rect(leftAndRightOffset, topOffset, width - leftAndRightOffset, width - 2 * leftAndRightOffset + topOffset);
        scanLineRect = new Rect();
    }

    public ViewfinderView(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!boundsCaptured) {
            boundsCaptured = true;
            scanLineY = frameRect.top;
            frameBottom = frameRect.bottom;
        }
        int width = getWidth();
        int height = getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(maskColor);
        // The four rectangles cover the areas above, left of, right of and below the frame,
        // leaving only the frame itself uncovered.
        canvas.drawRect(0, 0, width, frameRect.top, paint);

        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, paint);
        canvas.drawRect(frameRect.right, frameRect.top, width, frameRect.bottom, paint);
        canvas.drawRect(0, frameRect.bottom, width, height, paint);

        // 绘制中间矩形区域白色边框
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The border is drawn as a stroke, then fill is restored for the bitmap and text that
        // follow.
        paint.setStrokeWidth(SizeUtils.dp2px(1.0F));
        canvas.drawRect(frameRect, paint);
        paint.setStyle(Paint.Style.FILL);

        // Move the scanning line bitmap down the frame, wrapping back to the top
        scanLineY += SCAN_STEP;
        if (scanLineY >= frameRect.bottom) {
            scanLineY = frameRect.top;
        }
        scanLineRect.left = frameRect.left + FRAME_INSET;
        // The bitmap is stretched into a 16-pixel band centred on scanLineY and inset 5 pixels
        // from each side of the frame.
        scanLineRect.top = scanLineY - 8;
        scanLineRect.right = frameRect.right - FRAME_INSET;
        scanLineRect.bottom = scanLineY + 8;
        canvas.drawBitmap(scanLineBitmap, null, scanLineRect, null);

        paint.setColor(Color.parseColor("#77ffffff"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, BOTTOM_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // The caption is centred horizontally on the frame, with its baseline 24 dp below the
        // frame bottom.
        canvas.drawText(bottomText, frameRect.centerX(), frameRect.bottom + SizeUtils.dp2px(24.0F), paint);

        // Request another update at the animation interval, but don't repaint
        // the entire viewfinder mask.
        postInvalidateDelayed(REFRESH_DELAY_MS,
                frameRect.left, frameRect.top,
                frameRect.right, frameRect.bottom);
    }


    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        // Forces a redraw so the new caption appears.
        invalidate();
    }

}
