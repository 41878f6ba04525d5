/*
 * Color picker overlay. A swatch image sits at the bottom of this view, and while a finger is down
 * the pixel under it is read from the swatch bitmap, sent to the listener and previewed in a
 * tinted tip image drawn above the touch point. setSwatchRes loads or reuses a cached bitmap and
 * fades the view in; lifting or cancelling the touch fades it out to GONE. Touch x is read in view
 * coordinates and y in screen coordinates, and y is turned into a bitmap row using the background
 * image's cached screen position. The resulting selection sets the tip's position in onLayout. The
 * image views and animators must be bound before setSwatchRes is called or touches arrive.
 */
package com.quaronia.main.storyeditor.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.quaronia.main.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DrawableUtils;
import unnamed.Logger;
import unnamed.DensityUtils;

/**
 * 取色板 设置色板后显示，手指在色板上移动时取色，抬起时隐藏
 */
@EViewGroup(R.layout.view_color_swatch_view)
public class ColorSwatchView extends ViewGroup {
    /**
     * A weak reference, so this view does not keep the listener alive; callbacks stop once the
     * listener has been collected.
     */
    private WeakReference<OnColorSelectListener> listenerRef;

    @ViewById(R.id.iv_background)
    protected ImageView backgroundView;

    @ViewById(R.id.iv_color_selected)
    protected ImageView selectedView;

    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    /**
     * Set from the first swatch loaded and never updated, so later swatches are clamped with the
     * first swatch's size.
     */
    private int bitmapWidth;
    private int bitmapHeight;

    // 取色板 Bitmap
    private Bitmap currentBitmap;

    // 当前屏幕上取色板显示位置
    private int screenX;
    private int screenY;

    // 当前手指选择位置
    private int selectX;
    private int selectY;

    /**
     * Gap between the tip's bottom and the touch point, which keeps the tip above the finger.
     */
    private final int tipOffset = DensityUtils.dpToPx(50);

    /**
     * Bitmaps keyed by drawable resource id, reused instead of loading the resource again.
     */
    private Map<Integer, Bitmap> bitmapCache = new HashMap<>();

    public ColorSwatchView(Context context) {
        this(context, null);
    }

    public ColorSwatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSwatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupAnimators() {
        // The fade-in makes the view visible as it starts; the fade-out sets it GONE at the end
        // and restores alpha to 1.
        showAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                .setDuration(100);
        showAnimator.setInterpolator(new DecelerateInterpolator());
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        hideAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
                .setDuration(100);
        hideAnimator.setInterpolator(new AccelerateInterpolator());
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ObjectAnimator.cancel also reports the end, so cancelling a running fade-out in
                // show sets the view GONE just before the fade-in makes it visible again.
                setVisibility(GONE);
                setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setStoryColorSelectListener(OnColorSelectListener listener) {
        listenerRef = new WeakReference<>(listener);
    }


    public void setSwatchRes(int swatchRes) {
        // A resource id of 0 is logged and ignored, and the view is not shown.
        if (swatchRes == 0) {
            Logger.error("ColorSwatchView", " =============NULL USE COLOR SWATCH RES ID============");
            return;
        }

        if (bitmapCache.containsKey(swatchRes) && bitmapCache.get(swatchRes) != null) {
            currentBitmap = bitmapCache.get(swatchRes);
            backgroundView.setBackground(new BitmapDrawable(currentBitmap));
        } else {
            // On a cache miss the resource must load as a BitmapDrawable, because its bitmap is
            // taken through a cast.
            backgroundView.setBackgroundResource(swatchRes);
            Drawable background = backgroundView.getBackground();
            currentBitmap = ((BitmapDrawable) background).getBitmap();
            bitmapCache.put(swatchRes, currentBitmap);
        }

        if (bitmapWidth == 0 || bitmapHeight == 0) {
            bitmapWidth = currentBitmap.getWidth();
            bitmapHeight = currentBitmap.getHeight();
        }

        show();
    }

    private void show() {
        // Cancelling both animators first lets the fade-in restart from alpha 0 even in the middle
        // of an animation.
        if (hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        showAnimator.start();
    }

    private void hide() {
        if (showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        hideAnimator.start();
    }

    private void loadScreenLocation() {
        // The location is queried until both coordinates are non-zero and then cached; if the real
        // screen x or y is 0, it is queried again on every call.
        if (screenX == 0 || screenY == 0) {
            int[] location = new int[2];
            backgroundView.getLocationOnScreen(location);
            screenX = location[0];
            screenY = location[1];
        }
    }

    private int clampX(float selectX) {
        // Clamps to [0, bitmapWidth-1]; for example, a width of 300 maps -5 to 0 and 320 to 299.
        return selectX >= bitmapWidth ? bitmapWidth - 1 : (int) (selectX < 0 ? 0 : selectX);
    }

    private int clampY(float selectY) {
        // Returns -1 while the background's screen y is still 0, and the caller treats that as no
        // selection.
        loadScreenLocation();
        if (screenY == 0) {
            Logger.debug("ColorSwatchView", "%%%%%%%%%%%%%%%%% SKIP THE IVALIID_LOCATION_VALUE %%%%%%%%%%%%%%%%%%%");
            return -1;
        }

        // Clamps raw y to [screenY, screenY+bitmapHeight-1]; for example, screenY 1500 and height
        // 200 map 1800 to 1699, which is bitmap row 199 after subtracting screenY.
        int y = selectY >= bitmapHeight + screenY ? bitmapHeight + screenY - 1 : (int) (selectY < screenY ? screenY : selectY);
        return y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (currentBitmap == null) {
                    break;
                }
                int x = clampX(event.getX());
                int y = clampY(event.getRawY());

                if (x != -1 && y != -1) {
                    // Only y is converted from screen to bitmap coordinates; x is used directly,
                    // relying on the background being laid out at left 0 in this view.
                    int pixPointColor = currentBitmap.getPixel(x, y - screenY);
                    updateTip(pixPointColor);
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onColorSelected(pixPointColor);
                    }
                    selectX = x;
                    // Converts the bitmap row into this view's coordinates for placing the tip;
                    // requestLayout makes onLayout move it.
                    selectY = y - screenY + backgroundView.getTop();
                    requestLayout();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectX = 0;
                selectY = 0;
                hide();
                break;
        }
        return true;
    }


    private void updateTip(int color) {
        Drawable outerDrawable = DrawableUtils.getTintedDrawable(getContext(), R.drawable.icon_story_color_swatch_tip, color);
        selectedView.setImageDrawable(outerDrawable);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 取出layout的尺寸
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // 获取子View的数量
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();

            switch (child.getId()) {
                case R.id.iv_background:
                    // The swatch spans the full width and is aligned to the bottom.
                    child.layout(0, height - childHeight, width, height);
                    break;
                case R.id.iv_color_selected:
                    // The tip is centered horizontally on the selection, with its bottom tipOffset
                    // above it; for example, selectY 400, tip height 80 and an offset of 150 give
                    // top 170.
                    int left = selectX - childWidth / 2;
                    int top = selectY - childHeight - tipOffset;
                    child.layout(left, top, left + childWidth, top + childHeight);
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with this view's own specs before layout.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }


    public interface OnColorSelectListener {
        void onColorSelected(int selectedColor);
    }
}
