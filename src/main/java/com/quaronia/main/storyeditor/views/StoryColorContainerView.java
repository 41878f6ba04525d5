package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import unnamed.DensityUtils;
import unnamed.StoryColorSelectListener;
import unnamed.StorySketchSizeListener;

/**
 * Colour panel of the story text and sketch editors: a row of colour dots (the picked one shown
 * larger) and, for the sketch editor (once a size listener is set), the brush-size bar.
 */
public class StoryColorContainerView extends LinearLayout {

    /** The dots, left to right; the sketch editor's default colour is among them. */
    private static final int[] COLORS = {
            Color.WHITE, Color.BLACK, 0xFFFF3B30, 0xFFFF9500, 0xFFFFCC00, 0xFF4CD964, -11110404, 0xFFAF52DE
    };

    private final HorizontalColorLayout colorLayout;
    private StorySeekbar_ seekbar;

    private StoryColorSelectListener colorSelectListener;
    private StorySketchSizeListener sizeListener;

    @ColorInt
    private int selectedColor = Color.WHITE;

    public StoryColorContainerView(Context context) {
        this(context, null);
    }

    public StoryColorContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        colorLayout = new HorizontalColorLayout(context);
        addView(colorLayout, new LayoutParams(0, DensityUtils.dp2px(48), 1f));
        int dotSize = DensityUtils.dp2px(24);
        for (final int color : COLORS) {
            View dot = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(color);
            shape.setStroke(DensityUtils.dp2px(2), Color.WHITE);
            dot.setBackground(shape);
            dot.setTag(color);
            dot.setLayoutParams(new ViewGroup.LayoutParams(dotSize, dotSize));
            dot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickColor(color);
                }
            });
            colorLayout.addView(dot);
        }
    }

    private void pickColor(@ColorInt int color) {
        setSelectedColor(color);
        if (colorSelectListener != null) {
            colorSelectListener.onColorSelected(color);
        }
    }

    public void setStoryColorSelectListener(StoryColorSelectListener listener) {
        this.colorSelectListener = listener;
    }

    /**
     * A non-null listener adds the brush-size bar (once); the bar reports sizes in pixels.
     */
    public void setStorySketchSizeListener(StorySketchSizeListener listener) {
        this.sizeListener = listener;
        if (listener != null && seekbar == null) {
            seekbar = new StorySeekbar_(getContext());
            seekbar.onFinishInflate();
            addView(seekbar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (seekbar != null) {
            seekbar.setStorySketchSizeListener(listener);
        }
    }

    /**
     * Starting colour and brush-size step of the sketch editor; both are handed to the listeners.
     */
    public void setup(@ColorInt int color, int sizeProgress) {
        if (seekbar != null) {
            seekbar.setColorAndProgress(color, sizeProgress);
        }
        pickColor(color);
    }

    /** Marks the dot of this colour (if it is one of the dots) and tints the size bubble. */
    public void setSelectedColor(@ColorInt int color) {
        selectedColor = color;
        for (int i = 0; i < colorLayout.getChildCount(); i++) {
            View dot = colorLayout.getChildAt(i);
            boolean selected = Integer.valueOf(color).equals(dot.getTag());
            dot.setScaleX(selected ? 1.3f : 1f);
            dot.setScaleY(selected ? 1.3f : 1f);
        }
        if (seekbar != null) {
            seekbar.setColor(color);
        }
    }

    /** Back to the closed state: the picked colour stays marked; the listener is told. */
    public void resetPanel() {
        setSelectedColor(selectedColor);
        if (colorSelectListener != null) {
            colorSelectListener.onColorPanelReset();
        }
    }
}
