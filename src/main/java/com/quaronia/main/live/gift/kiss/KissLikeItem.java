/*
 * Plays one kiss animation at a random spot on screen. setup stores the frame list and picks a
 * position, then each draw paints the next frame until the list runs out and the item becomes
 * inactive.
 */
package com.quaronia.main.live.gift.kiss;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.quaronia.main.live.view.like.ILike;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

public class KissLikeItem implements ILike {
    private static final int MIN_X = ScreenUtils.dp2px(20.0F);
    private static final int MIN_Y = ScreenUtils.dp2px(100.0F);
    private static final int RANGE_X = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(150.0F);
    private static final int RANGE_Y = ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(435.0F);

    private List<Bitmap> bitmaps;
    private boolean active = false;
    private int frameIndex = 0;
    private int y = 0;
    private int x = 0;

    /**
     * Math.random() returns a value in [0, 1), so x lands in [MIN_X, MIN_X + RANGE_X) and y lands
     * likewise in its own range. frameIndex is not reset here.
     */
    public void setup(List<Bitmap> bitmaps, int lineNum, int width) {
        this.bitmaps = bitmaps;
        this.active = true;

        // random position on screen
        x = MIN_X + (int) (Math.random() * RANGE_X);
        y = MIN_Y + (int) (Math.random() * RANGE_Y);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!active) {
            return;
        }
        // A null list, which arrives when the factory had no context, ends the item at once, as
        // does an empty one.
        if (bitmaps == null || bitmaps.size() == 0) {
            this.active = false;
            return;
        }
        canvas.drawBitmap(bitmaps.get(frameIndex), x, y, null);
        ++frameIndex;
        if (frameIndex >= bitmaps.size()) {
            this.active = false;
        }
    }

    @Override
    public void recycle() {
        // Empties only this item's own list. The factory builds a new list for each item, so its
        // cache is untouched.
        bitmaps.clear();
        frameIndex = 0;
        this.active = false;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public int getType() {
        return 1;
    }
}
