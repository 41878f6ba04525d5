/*
 * Base view for a sticker whose children are drawn through the matrix of a StoryStickerState;
 * subclasses supply the state and refresh its geometry in prepare.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.FrameLayout;

import unnamed.StoryStickerState;

public abstract class StoryBaseStickerView extends FrameLayout {
    private static final String TAG = StoryBaseStickerView.class.getSimpleName();

    protected StoryStickerState sticker;
    protected Rect bounds = new Rect();

    public StoryBaseStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryBaseStickerView(Context context) {
        this(context, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Without a state nothing is drawn, not even the children.
        if (sticker != null) {
            // an animation matrix, when set, takes precedence over the sticker's own matrix
            Matrix mat = sticker.getAnimMatrix() != null ? sticker.getAnimMatrix() : sticker.getMatrix();
            canvas.save();
            canvas.concat(mat);
            super.dispatchDraw(canvas);
            canvas.restore();
        }
    }

    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // A child's dirty rectangle is in untransformed coordinates while drawing goes through the
        // matrix, so the whole view is invalidated to cover the transformed area.
        invalidate();
        return super.invalidateChildInParent(location, dirty);
    }

    public StoryStickerState getStoryStickerState() {
        return sticker;
    }

    /**
     * Called before hit-testing so that the state's bounds and inverted matrix match the view.
     */
    public abstract void prepare();

    public abstract void setStoryStickerState(StoryStickerState storyStickerState);
}
