/*
 * Draws a horizontal progress bar as two lines, a reached part and an unreached part, with the
 * progress value as text beside the boundary. The constructor fills sizes and colors with pixel
 * defaults, then initAttributes overrides them from XML. The paint's text size and color are set
 * only after that so the attributes take effect. onMeasure records the content width in the width
 * field, which onDraw relies on, so drawing before the first measure uses a width of 0.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.quaronia.main.R;

/**
 * 用一个进度条 和一个文案显示进度百分比
 *
 */
public class NiceProgressBarWithNumber extends ProgressBar {


    protected Paint paint = new Paint();

    protected int textColor;
    protected int textSize;
    protected int textPadding;
    protected int textMargin;


    protected boolean drawText;
    protected boolean textInside;
    protected boolean reverse;
    protected int reachedBarHeight;
    protected int unreachedBarHeight;
    protected int reachedBarColor;
    protected int unreachedBarColor;
    protected int width;


    protected static final int DEFAULT_ZERO = 0;

    private static final int DEFAULT_TEXT_SIZE = 10;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFC00D1;
    private static final int DEFAULT_UNREACHED_COLOR = 0xFFD3D6DA;
    private static final int DEFAULT_REACHED_HEIGHT = 2;
    private static final int DEFAULT_UNREACHED_HEIGHT = 2;
    private static final int DEFAULT_TEXT_PADDING = 10;
    private static final int DEFAULT_TEXT_MARGIN = 0;
    private static final int DEFAULT_TEXT_FLAG = 1;

    public NiceProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected int dipToPx(int dip) {
        // The cast truncates, so 2dp at density 1.5 is 3px and 10dp at 1.75 is 17px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }


    public NiceProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textColor = DEFAULT_TEXT_COLOR;
        textSize = spToPx(DEFAULT_TEXT_SIZE);
        textPadding = dipToPx(DEFAULT_TEXT_PADDING);
        reachedBarHeight = dipToPx(DEFAULT_REACHED_HEIGHT);
        reachedBarColor = DEFAULT_TEXT_COLOR;
        unreachedBarColor = DEFAULT_UNREACHED_COLOR;
        unreachedBarHeight = dipToPx(DEFAULT_UNREACHED_HEIGHT);
        textMargin = DEFAULT_TEXT_MARGIN;

        initAttributes(attrs);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.NiceProgressBarWithNumber);
        // attribute indices within R.styleable.NiceProgressBarWithNumber
        textColor = attributes.getColor(3, DEFAULT_TEXT_COLOR);
        textSize = (int) attributes.getDimension(7, textSize);
        // Without its own attribute, the reached color follows the text color just read rather
        // than the default.
        reachedBarColor = attributes.getColor(1, textColor);

        unreachedBarColor = attributes.getColor(10, DEFAULT_UNREACHED_COLOR);

        reachedBarHeight = (int) attributes.getDimension(0, reachedBarHeight);
        unreachedBarHeight = (int) attributes.getDimension(9, unreachedBarHeight);
        textPadding = (int) attributes.getDimension(6, textPadding);
        textMargin = (int) attributes.getDimension(4, DEFAULT_TEXT_MARGIN);

        int textVisible = attributes.getInt(8, DEFAULT_ZERO);
        // Any non-zero visibility value hides the text, and the default 0 shows it.
        if (textVisible != DEFAULT_ZERO) {
            drawText = false;
        } else {
            drawText = true;
        }

        // Only the value 0 puts the text inside. The default 4, like every other value, leaves
        // textInside false.
        int textLocation = attributes.getInt(5, 4);
        if (textLocation == 0) {
            textInside = true;
        } else {
            textInside = false;
        }
        int directionNum = attributes.getInt(2, DEFAULT_TEXT_FLAG);
        // Any non-zero direction, including the default 1, draws left to right. Only 0 sets
        // reverse.
        if (directionNum != DEFAULT_ZERO) {
            reverse = false;
        } else {
            reverse = true;
        }
        attributes.recycle();
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        int result = size;

        // With EXACTLY the given size is kept. Otherwise the height is top and bottom padding plus
        // the tallest of the two bars and the text, e.g. 4 + 4 + max(6, 28) = 36, capped at the
        // spec size under AT_MOST.
        if (mode != MeasureSpec.EXACTLY) {
            float textHeight = paint.descent() - paint.ascent();
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(reachedBarHeight, unreachedBarHeight), Math.abs(textHeight)));

            if (mode == MeasureSpec.AT_MOST) {

                result = Math.min(result, size);
            }

        }
        return result;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();

        // Moves the origin to the left padding and the vertical middle, so every line is drawn at
        // y = 0 and x runs from 0 to width.
        canvas.translate(getPaddingLeft(), getHeight() >> 1);
        float radio = getProgress() * 1.0f / getMax();
        // Pixel position of the boundary, truncated. Width 200, progress 50 and max 100 give 100.
        float progress = (int) (width * radio);


        // The label is the raw progress value plus a percent sign, e.g. progress 30 shows "30%".
        String text = getProgress() + "%";
        float textWidth = paint.measureText(text);

        boolean noNeedUnreachedLine = false;

        // Ascent is negative, so this is the offset from the baseline to the text's vertical
        // middle. Drawing at y = -textCenter centers the text on the line.
        float textCenter = (paint.descent() + paint.ascent()) / 2;

        // Keeps the text within the bar. Width 200, text width 30 and boundary 190 move the
        // boundary to 170, and the unreached line is skipped since the text now reaches the end.
        if (!reverse && progress + textWidth > width) {
            progress = width - textWidth;
            noNeedUnreachedLine = true;
        }


        // Left to right, the reached line stops half the padding before the text, e.g. 100 - 20 /
        // 2 = 90 with a 20px padding. In reverse it runs to the boundary and the text sits before
        // it.
        float reverseProgress = reverse ? progress : progress - textPadding / 2;

        if (reverseProgress > 0) {
            paint.setColor(reachedBarColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, reverseProgress, 0, paint);
        }
        if (drawText && textInside) {
            paint.setColor(textColor);

            if (reverse) {
                canvas.drawText(text, progress - textWidth - textMargin, -textCenter, paint);
            } else {
                canvas.drawText(text, progress + textMargin, -textCenter, paint);
            }
        }

        // Outside text appears only once progress is above 0, while inside text is drawn even at
        // 0. The two blocks never both run, since textInside picks one.
        if (drawText && !textInside && getProgress() > 0) {
            paint.setColor(textColor);
            if (reverse) {
                canvas.drawText(text, progress - textWidth - textMargin, -textCenter, paint);
            } else {
                canvas.drawText(text, progress + textMargin, -textCenter, paint);
            }
        }

        if (!noNeedUnreachedLine) {

            // The unreached line begins after the text plus half the padding, so it does not run
            // under the label.
            float start = progress + (textPadding >> 1) + textWidth;
            paint.setColor(unreachedBarColor);

            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(start, 0, width, 0, paint);
        }
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Stores the content width shared with onDraw. The measured width is taken from the spec
        // size in every mode.
        this.width = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }
}
