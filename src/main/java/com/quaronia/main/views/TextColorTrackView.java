/*
 * Draws one line of text centered horizontally and vertically, in two colors split at a point set
 * by progress. Each frame draws the text twice, each pass clipped to one side of the split, so a
 * single glyph can be part selected and part unselected. onMeasure fixes the text width, bounds
 * and start x that onDraw uses. setText and setTextSize request a new layout because they change
 * those values; setProgress only redraws.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

/**
 * {@link TextColorTrackView} displays a text which shades part of the
 * text according to the given progress and direction
 */
public class TextColorTrackView extends View {
    private static final int DIRECTION_LEFT = 0;
    private static final int DIRECTION_RIGHT = 1;

    /**
     * Holds DIRECTION_LEFT or DIRECTION_RIGHT; the default 0 draws the selected color from the
     * left.
     */
    private int direction;

    private Paint paint;

    private String text;
    private int textSize;
    private int textWidth;
    private Rect textBounds = new Rect();
    /**
     * Left edge of the text, set in onMeasure so the text is centered in the measured width.
     */
    private int textX;

    private int selectedColor;
    private int unselectedColor;

    /**
     * Share of the text width drawn in the selected color, meant to run from 0 to 1; neither the
     * attribute nor setProgress clamps it.
     */
    private float progress;

    public TextColorTrackView(Context context) {
        this(context, null);
        // The two-argument constructor reads the text from attributes, and there are none here, so
        // the text is replaced with an empty string.
        text = "";
    }

    public TextColorTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextColorTrackView);
        // Attributes are read by index into the styleable: 0 selected color, 1 text, 2 direction,
        // 3 unselected color, 4 progress and 5 text size. Size, colors and direction fall back to
        // their zero field values.
        text = typedArray.getString(1);
        textSize = typedArray.getDimensionPixelSize(5, textSize);
        unselectedColor = typedArray.getColor(3, unselectedColor);
        selectedColor = typedArray.getColor(0, selectedColor);
        progress = typedArray.getFloat(4, 0);
        direction = typedArray.getInt(2, direction);
        typedArray.recycle();

        paint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With textX 50, textWidth 100 and progress 0.3, LEFT selects 50..80 and leaves 80..150
        // unselected. RIGHT leaves 50..120 unselected and selects 120..150.
        if (direction == DIRECTION_LEFT) {
            drawLeftHighlight(canvas);
            drawRightRemainder(canvas);
        } else {
            drawLeftRemainder(canvas);
            drawRightHighlight(canvas);
        }
    }

    private void drawLeftHighlight(Canvas canvas) {
        int start = textX;
        int end = (int) (start + progress * textWidth);
        drawTextClipped(canvas, selectedColor, start, end);
    }

    private void drawRightHighlight(Canvas canvas) {
        int start = (int) (textX + (1 - progress) * textWidth);
        int end = textX + textWidth;
        drawTextClipped(canvas, selectedColor, start, end);
    }

    private void drawRightRemainder(Canvas canvas) {
        int start = (int) (textX + progress * textWidth);
        int end = textX + textWidth;
        drawTextClipped(canvas, unselectedColor, start, end);
    }

    private void drawLeftRemainder(Canvas canvas) {
        int start = textX;
        int end = (int) (start + (1 - progress) * textWidth);
        drawTextClipped(canvas, unselectedColor, start, end);
    }

    private void drawTextClipped(Canvas canvas, int color, int left, int right) {
        paint.setColor(color);
        // save and restore keep each pass's clip from limiting the next pass.
        canvas.save();
        canvas.clipRect(left, 0, right, this.getMeasuredHeight());
        // The baseline is half the height minus the mean of descent and ascent. Because ascent is
        // negative, this centers the font's metric box vertically.
        canvas.drawText(text, textX, this.getMeasuredHeight() / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text must be measured first, because AT_MOST and UNSPECIFIED sizes depend on
        // textWidth and textBounds.
        measureTextBounds();

        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        // textX uses the final width and ignores padding; width 200 and textWidth 101 give 100 -
        // 50 = 50.
        setMeasuredDimension(width, height);

        // center the text horizontally
        textX = (width >> 1) - (textWidth >> 1);
    }

    /**
     * EXACTLY takes the given size. AT_MOST takes the text width plus horizontal padding, capped
     * at size. UNSPECIFIED takes that content width without a cap.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                int contentWidth = textWidth + getPaddingLeft() + getPaddingRight();
                result = contentWidth;
                break;
            default:
                result = 0;
        }

        // make sure the result is valid
        if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Height comes from the text's ink bounds rather than font ascent and descent, so
                // it fits the glyphs actually present.
                int contentHeight = textBounds.height() + getPaddingTop() + getPaddingBottom();
                result = contentHeight;
                break;
            default:
                result = 0;
        }

        if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        return result;
    }

    private void measureTextBounds() {
        textWidth = (int) paint.measureText(text);
        paint.getTextBounds(text, 0, text.length(), textBounds);
    }

    /**
     * Text bar draw orientation.
     */
    public enum Direction {
        LEFT, RIGHT
    }

    public void setDirection(Direction direction) {
        switch (direction) {
            case LEFT:
                this.direction = DIRECTION_LEFT;
                break;
            case RIGHT:
                this.direction = DIRECTION_RIGHT;
                break;
            default:
                this.direction = DIRECTION_LEFT;
                break;
        }
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * Progress does not change the size, so only a redraw is requested.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * New text changes textWidth and textX, so a layout is requested as well as a redraw.
     */
    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }
}
