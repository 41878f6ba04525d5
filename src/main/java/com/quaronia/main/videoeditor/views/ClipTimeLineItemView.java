/*
 * Draws one tick of the clip timeline: a small dot and, for labelled ticks, a text label below it
 * whose size comes from SizeType. Nothing is drawn until setData has built the paints. Each
 * setData call replaces them and triggers a redraw.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtils;

/**
 * @包名: com.quaronia.main.videoeditor.views
 * @描述:剪切的当前帧的一个左边点位置
 */
public class ClipTimeLineItemView extends View {

    // 大字体大小
    private static final int LARGE_TEXT_SIZE = DisplayUtils.sp2px(10f);
    // 中等字体大小
    private static final int MEDIUM_TEXT_SIZE = DisplayUtils.sp2px(9f);
    // 小字体大小
    private static final int SMALL_TEXT_SIZE = DisplayUtils.sp2px(8f);
    // 微小字体大小
    private static final int TINY_TEXT_SIZE = DisplayUtils.sp2px(7f);
    // 很小字体大小
    private static final int MINI_TEXT_SIZE = DisplayUtils.sp2px(5f);

    // 圆点直径
    private static final int CIRCLE_DIAMETER = DisplayUtils.dp2px(2f);
    // 文字偏移距离
    private static final int TEXT_OFFSET = DisplayUtils.dp2px(5f);

    // 是否绘制文字
    private boolean hasLabel = false;
    // 灰色
    private int grayColor = Color.parseColor("#999999");
    // 淡灰色
    private int lightGrayColor = Color.parseColor("#DEDEDE");
    // 透明灰色
    private int translucentGrayColor = Color.parseColor("#CC999999");

    private Paint dotPaint = null;
    private Paint labelPaint = null;

    /**
     * Dot centre in pixels, 4dp from the left and 8dp from the top. The label is placed relative
     * to it.
     */
    private int dotCenterX = DisplayUtils.dp2px(4f);
    private int dotCenterY = DisplayUtils.dp2px(8f);
    private String label = "";

    /**
     * Label size of a tick; the adapter picks a smaller one as the timeline gets more ticks.
     */
    public enum SizeType {
        LARGE,
        MEDIUM,
        SMALL,
        TINY,
        MINI
    }

    public ClipTimeLineItemView(Context context) {
        this(context, null);
    }

    public ClipTimeLineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipTimeLineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Labelled ticks draw a gray dot and the label; plain ticks only a light gray dot.
     */
    public void setData(boolean hasLabel, String label, SizeType sizeType) {
        this.hasLabel = hasLabel;
        // A null label becomes empty text, so drawText never receives null.
        this.label = label == null ? "" : label;
        // Paints are rebuilt on every call, so each call fully replaces the previous color and
        // text size.
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(hasLabel ? grayColor : lightGrayColor);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(translucentGrayColor);
        labelPaint.setTextSize(textSizeOf(sizeType));
        invalidate();
    }

    /**
     * A null type and LARGE both map to 10sp; the other types step down to 9, 8, 7 and 5sp.
     */
    private static int textSizeOf(SizeType sizeType) {
        if (sizeType == null) {
            return LARGE_TEXT_SIZE;
        }
        switch (sizeType) {
            case MEDIUM:
                return MEDIUM_TEXT_SIZE;
            case SMALL:
                return SMALL_TEXT_SIZE;
            case TINY:
                return TINY_TEXT_SIZE;
            case MINI:
                return MINI_TEXT_SIZE;
            default:
                return LARGE_TEXT_SIZE;
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first setData call there are no paints, so the view stays blank.
        if(null == dotPaint){
            return;
        }
        // The dot's centre sits one diameter below dotCenterY, with a radius of half the 2dp
        // diameter.
        canvas.drawCircle(dotCenterX, dotCenterY + CIRCLE_DIAMETER, CIRCLE_DIAMETER / 2, dotPaint);

        if (hasLabel) {
            if(null == labelPaint){
                return;
            }
            // The text starts TEXT_OFFSET (5dp) left of the dot centre, with its baseline 18dp
            // below dotCenterY.
            canvas.drawText(label, dotCenterX - TEXT_OFFSET, dotCenterY + DisplayUtils.dp2px(18f), labelPaint);
        }
    }
}
