/*
 * Draws a progress ring from a few fields. Each setter clamps or stores its value and calls
 * invalidate(), and onDraw rebuilds the whole picture from the fields on every pass. The layers go
 * in a fixed order, inner fill, unfinished arc, finished arc, then text, so later layers paint
 * over earlier ones. The paints are made once, and only their colour and stroke width are reset on
 * each draw.
 */
package com.quaronia.ui.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring progress view: the finished part of the ring (progress of max, 100 by default) is drawn
 * from the top clockwise over the unfinished ring, the inside is filled with the inner background
 * colour, and an optional text is drawn in the middle.
 */
public class DonutProgress extends View {
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    /**
     * Kept within 0..max by setProgress and setMax; onDraw divides it by max, which setMax keeps
     * above zero.
     */
    private float progress = 0;
    private int max = 100;
    /**
     * Ring thickness in pixels, 4dp from the constructor (8px at density 2); it also sets the
     * ring's inset and the inner circle's radius.
     */
    private float strokeWidth;
    private int finishedStrokeColor = Color.rgb(66, 145, 241);
    private int unfinishedStrokeColor = Color.rgb(204, 204, 204);
    private int innerBackgroundColor = Color.TRANSPARENT;
    private String text;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = 4 * density;
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // A max of zero or below is ignored. Progress shrinks to fit a smaller max, so 80 with a
        // new max of 50 becomes 50.
        if (max > 0) {
            this.max = max;
            progress = Math.min(progress, max);
            invalidate();
        }
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public void setFinishedStrokeColor(int color) {
        this.finishedStrokeColor = color;
        invalidate();
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    public void setUnfinishedStrokeColor(int color) {
        this.unfinishedStrokeColor = color;
        invalidate();
    }

    public void setInnerBackgroundColor(int color) {
        this.innerBackgroundColor = color;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        // Inset by half the stroke because the stroke is drawn centred on the arc; an 8px stroke
        // in a 100px view runs the rect from 4 to 96, keeping the ring inside the view.
        ringRect.set(half, half, getWidth() - half, getHeight() - half);
        // Degrees finished: progress 25 of max 100 gives 90.
        float sweep = progress / max * 360f;

        innerPaint.setColor(innerBackgroundColor);
        // Radius reaching the ring's inner edge: a 100px view with an 8px stroke gives (100 - 16)
        // / 2 = 42. The fill is skipped when this is not positive or the colour is fully
        // transparent.
        float innerRadius = (Math.min(getWidth(), getHeight()) - 2 * strokeWidth) / 2f;
        if (innerRadius > 0 && Color.alpha(innerBackgroundColor) > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, innerRadius, innerPaint);
        }
        unfinishedPaint.setColor(unfinishedStrokeColor);
        unfinishedPaint.setStrokeWidth(strokeWidth);
        // Starts where the finished arc ends and covers the rest. At 90 degrees it runs from three
        // o'clock for 270 degrees, since -90 is twelve o'clock.
        canvas.drawArc(ringRect, -90 + sweep, 360 - sweep, false, unfinishedPaint);
        finishedPaint.setColor(finishedStrokeColor);
        finishedPaint.setStrokeWidth(strokeWidth);
        canvas.drawArc(ringRect, -90, sweep, false, finishedPaint);

        if (!TextUtils.isEmpty(text)) {
            // Centres the text vertically: ascent is negative and descent positive, so ascent -13
            // and descent 3 put the baseline 5px below the middle.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, getWidth() / 2f, y, textPaint);
        }
    }
}
