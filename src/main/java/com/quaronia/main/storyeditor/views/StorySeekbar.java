/*
 * Wraps a SeekBar that picks a sketch stroke size and shows a floating SeekBarSizeView preview
 * while the bar is dragged. Progress p maps to a size of DensityUtils.dp2px(p + 4). Every change,
 * whether from the user or from code, is passed to a weakly held StorySketchSizeListener. A touch
 * down caches the bar's screen origin and size and shows the preview with an animation. Progress
 * changes move the preview while touching is true, and onStopTrackingTouch hides it with an
 * animation and clears touching. StorySeekbar_ assigns the views and calls initSeekBar after
 * inflation.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import androidx.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.StorySketchSizeListener;

@EViewGroup
public class StorySeekbar extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    @ViewById
    protected SeekBar seekBar;
    @ViewById
    protected ImageView seekBarBackground;
    @ViewById
    protected SeekBarSizeView sizeView;

    /**
     * True from ACTION_DOWN until onStopTrackingTouch. It limits preview moves in
     * onProgressChanged to drags, so setColorAndProgress never shows the preview.
     */
    private boolean touching;
    /**
     * Screen position and size of the seek bar, filled on demand by cacheOrigin. A value of 0
     * means not cached yet.
     */
    private int originX;
    private int originY;
    private int seekBarWidth;
    private int seekBarHeight;

    /**
     * Held weakly so this view does not keep the listener alive. get() can return null once it is
     * collected, and onProgressChanged checks for that.
     */
    private WeakReference<StorySketchSizeListener> sizeListener;

    public StorySeekbar(Context context) {
        super(context);
    }

    public StorySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StorySeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    protected void initSeekBar() {
        // Set before the change listener is attached, so this starting value of 8, meaning
        // dp2px(12), is not reported to sizeListener.
        seekBar.setProgress(8);
        seekBar.setOnSeekBarChangeListener(this);
        setupTouchListener();
    }

    private void setupTouchListener() {
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    touching = true;
                    cacheOrigin();
                    // Preview y = originY - (seekBarWidth / max) * progress + offset, using
                    // integer division. Example: width 300, max 20 and progress 8 give 300 / 20 =
                    // 15, so y = originY - 120 + offset.
                    int chooseSize = DensityUtils.dp2px(seekBar.getProgress() + 4);
                    float clickY = originY
                            - (seekBarWidth / seekBar.getMax() * seekBar.getProgress())
                            + getYOffset(chooseSize);
                    sizeView.showAnimated(originX, clickY, chooseSize);
                }
                // Returning false leaves the event to the SeekBar, so its own dragging still
                // works.
                return false;
            }
        });
    }

    public void cacheOrigin() {
        // A coordinate of 0 on either axis counts as not cached, so a bar at screen x or y of 0 is
        // measured again on every touch.
        if (originX == 0 || originY == 0) {
            final int[] originPos = new int[2];
            seekBar.getLocationOnScreen(originPos);
            originX = originPos[0];
            originY = originPos[1];
            seekBarWidth = seekBar.getWidth();
            seekBarHeight = seekBar.getHeight();
        }
    }

    public void setColor(@ColorInt int color) {
        sizeView.setColor(color);
    }

    public void setStorySketchSizeListener(StorySketchSizeListener listener) {
        sizeListener = new WeakReference<>(listener);
    }

    public void setColorAndProgress(@ColorInt int color, int progress) {
        sizeView.setColor(color);
        seekBar.setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        final int chooseSize = DensityUtils.dp2px(progress + 4);
        // Calls get() twice. The listener is notified for every change, including changes made in
        // code.
        if (sizeListener != null && sizeListener.get() != null) {
            sizeListener.get().onSketchSizeChanged(chooseSize);
        }
        if (touching) {
            float clickY = originY
                    - (seekBarWidth / seekBar.getMax() * progress)
                    + getYOffset(chooseSize);
            Logger.log("StorySeekbar", "progress=" + progress + ";\tchooseSize=" + chooseSize + ";\tclickY=" + clickY);

            // Moves the preview without animation on each progress step during a drag.
            sizeView.showAt(originX, clickY, chooseSize);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        int chooseSize = DensityUtils.dp2px(seekBar.getProgress() + 4);
        // Hides the preview at the final progress, using the origin cached by the last touch down.
        float clickY = originY
                - (seekBarWidth / seekBar.getMax() * seekBar.getProgress())
                + getYOffset(chooseSize);
        sizeView.hideAnimated(originX, clickY, chooseSize);

        touching = false;
    }

    private int getYOffset(int chooseSize) {
        // Sizes under 30 px lift the preview by 27 px; larger sizes add no offset. Example:
        // chooseSize 24 gives -27, and chooseSize 40 gives 0.
        return chooseSize < 30 ? -27 : 0;
    }
}
