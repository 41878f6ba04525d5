package com.quaronia.ui.keyboard.handler;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.ui.keyboard.util.KeyboardUtils2;

/**
 * The logic of a keyboard panel layout: it measures to nothing while hidden, takes the keyboard's
 * height (unless told to ignore it), and keeps track of whether the panel is active.
 */
public class PanelHelper {
    private final View panelView;
    private boolean ignoreRecommendHeight;
    private boolean active;
    private boolean hidden;

    public PanelHelper(View panelView, AttributeSet attrs) {
        this.panelView = panelView;
        this.hidden = panelView.getVisibility() != View.VISIBLE;
    }

    public void setIgnoreRecommendHeight(boolean ignoreRecommendHeight) {
        this.ignoreRecommendHeight = ignoreRecommendHeight;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void reset() {
        active = false;
        panelView.setVisibility(View.GONE);
    }

    public boolean isVisible() {
        return !hidden;
    }

    /** Gives the panel the keyboard's height (ignored when ignoreRecommendHeight is set). */
    public void setPanelHeight(int panelHeight) {
        if (ignoreRecommendHeight || panelHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = panelView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight);
            panelView.setLayoutParams(lp);
        } else if (lp.height != panelHeight) {
            lp.height = panelHeight;
            panelView.requestLayout();
        }
    }

    /** The measure specs to use: none while hidden, else the given ones. */
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hidden) {
            int zero = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
            return new int[]{zero, zero};
        }
        if (!ignoreRecommendHeight && View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            int h = KeyboardUtils2.getValidPanelHeight(panelView.getContext());
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        }
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }

    /**
     * Records the visibility the panel is set to; a change is never blocked, so this always
     * returns false.
     */
    public boolean shouldBlockVisibility(int visibility) {
        hidden = visibility != View.VISIBLE;
        return false;
    }
}
