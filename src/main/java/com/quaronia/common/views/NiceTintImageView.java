/*
 * setNormalColor stores a colour, and every drawable state change rebuilds a state list from it.
 * The colour for the current state is then applied as a colour filter.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose icon is tinted by state: the normal colour when idle, dimmed while pressed
 * or disabled. With no normal colour set the icon keeps its own colours.
 */
public class NiceTintImageView extends ImageView {

    /**
     * Null until setNormalColor is called; while it is null, updateTint does nothing and the
     * drawable keeps its own colours.
     */
    private Integer normalColor;

    public NiceTintImageView(Context context) {
        super(context);
    }

    public NiceTintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceTintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
        updateTint();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateTint();
    }

    private void updateTint() {
        if (normalColor == null) {
            return;
        }
        int color = normalColor;
        // Halves the alpha, e.g. 0xFF336699 gives alpha 127 with the same red, green and blue.
        int dimmed = Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color));
        // The first matching row wins: not enabled, then pressed, and the empty row matches any
        // state.
        ColorStateList tint = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{}
                },
                new int[]{dimmed, dimmed, color});
        int stateColor = tint.getColorForState(getDrawableState(), color);
        // SRC_IN keeps the drawable's shape and alpha and replaces its colours.
        setColorFilter(stateColor, android.graphics.PorterDuff.Mode.SRC_IN);
    }
}
