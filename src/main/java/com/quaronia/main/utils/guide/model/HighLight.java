package com.quaronia.main.utils.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * One highlighted view of a guide page: the guide layer leaves a hole of the given shape over it.
 * round is the corner radius of a ROUND_RECTANGLE, padding widens the hole on every side.
 */
public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    public final View view;
    public final Shape shape;
    public final int round;
    public final int padding;
    public final HighlightOptions options;

    public HighLight(View view, Shape shape, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.shape = shape == null ? Shape.RECTANGLE : shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    /**
     * The hole in the coordinates of the given layer view.
     */
    public RectF getRectF(View layer) {
        int[] target = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(target);
        layer.getLocationInWindow(origin);
        float left = target[0] - origin[0] - padding;
        float top = target[1] - origin[1] - padding;
        return new RectF(left, top, left + view.getWidth() + padding * 2, top + view.getHeight() + padding * 2);
    }
}
