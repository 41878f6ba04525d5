/*
 * Provides a layout that the user turns and resizes through a drag handle, alongside delete and
 * turn handles and a border image that are shown and hidden together. Touches on the drag handle
 * become angles around the layout's centre in screen coordinates. Each move rotates the layout by
 * the change in angle, and from the fifth move on it also passes a distance-based ratio to
 * onScale, which is empty here. Clicks on the delete and turn handles, and every show or hide, go
 * to an optional controller. isPointInView is a hit test that allows for a view's rotation.
 */
package com.quaronia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

public class RotateScaleLayout extends RelativeLayout
{
    private static final String TAG = RotateScaleLayout.class.getSimpleName();

    /**
     * All callbacks default to no-ops, so an implementer overrides only what it needs; onDelete
     * and onTurn receive this layout, not the handle that was clicked.
     */
    public static interface RotateScaleLayoutController
    {
        public default void onVisibilityChanged(boolean visible) {}
        public default void onDelete(View v) {}
        public default void onTurn(View v) {}
        /** Callers written for the press / release / double-tap events; this layout reports none of them. */
        public default void onViewPressed(View v) {}
        public default void onViewReleased(View v) {}
        public default void onDoubleTap(boolean isDoubleTap) {}
    }

    /**
     * The three offsets are only stored and read back through their getters and setters; nothing
     * in this class uses them.
     */
    public int offsetWidth = 0;
    public int offsetHeight = 0;
    public int offsetCenter = 27;

    protected View dragView;
    protected View deleteView;
    protected View turnView;
    protected ImageView borderView;

    protected RotateScaleLayoutController controller;

    protected int borderWidth = 0;

    protected RelativeLayout.LayoutParams layoutParams;
    protected boolean visible;
    /**
     * Holds the touch angle of the last drag event in degrees, not the view's own rotation;
     * addRotation brings it back under 360 in magnitude once it passes that.
     */
    protected float rotation;

    private float centerX = -1;
    private float centerY = -1;

    private int moveCount = 0;

    public RotateScaleLayout(Context context) {
        this(context, null);
    }

    public RotateScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateScaleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderWidth = ScreenUtils.dp2px(1);
        layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
    }

    public int getOffsetCenter() {
        return offsetCenter;
    }

    public int getOffsetHeight() {
        return offsetHeight;
    }

    public int getOffsetWidth() {
        return offsetWidth;
    }

    public boolean isVisible()
    {
        return visible;
    }

    /**
     * Returns the direction from (cx, cy) to (nx, ny) in degrees; with y growing downward, it
     * grows clockwise and lies in [0, 360) when dx is not 0. A vertical line gives 90 when the
     * point is below and -90 when it is above or on the centre. Example: dx = 10, dy = -10 takes
     * the fourth branch and gives 360 - 45 = 315.
     */
    protected static float calculateAngle(float cx, float cy, float nx, float ny)
    {
        float dx = nx - cx;
        float dy = ny - cy;
        double tmp;
        if(dx != 0)
        {
            float flag = Math.abs(dy / dx);
            if(dx > 0)
            {
                if(dy >= 0)
                { //1区间
                    tmp = Math.atan(flag);
                }
                else //第4区间
                {
                    tmp = Math.PI * 2 - Math.atan(flag);
                }
            }
            else
            {
                if(dy >= 0)
                { //第2区间
                    tmp = Math.PI - Math.atan(flag);
                }
                else //第3区间
                {
                    tmp = Math.PI + Math.atan(flag);
                }
            }
        }
        else
        {
            tmp = (dy > 0) ? Math.PI / 2 : -Math.PI / 2;
        }

        return (float)(tmp * 180 / Math.PI);
    }

    /**
     * Hit-tests a point in screen coordinates. The centre is the view's parent-relative position
     * plus the parent's screen location. A rotated view contains the point when its distance from
     * the line through the centre along the width is at most half the height, and its distance
     * from the perpendicular line is at most half the width.
     */
    public static boolean isPointInView(float x, float y, View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // 获取视图中心点坐标
        float centerX = v.getX() + (v.getWidth() >> 1);
        float centerY = v.getY() + (v.getHeight() >> 1);
        // 获取视图的旋转角度
        double degree = ViewCompat.getRotation(v);
        //父视图偏移
        int offsetX = 0;
        int offsetY = 0;
        if(v.getParent() != null) {
            ViewGroup parent = (ViewGroup)v.getParent();
            int[] temp = new int[2];
            parent.getLocationOnScreen(temp);
            offsetX = temp[0];
            offsetY = temp[1];
        }

        Log.d(TAG, String.format("View %d position: centerX=%f, centerY=%f, offsetX=%d, offsetY=%d, pivotX=%f, pivotY=%f", v.getId(), centerX, centerY, offsetX, offsetY, v.getPivotX(), v.getPivotY()));
        // At multiples of 360 the view is unrotated, so its screen location is its top-left. This
        // branch also avoids k1 = 0, which would make k2 = -1 / k1 infinite.
        if (degree % 360 == 0) {
            return x > left && x < left + v.getWidth() && y > top && y < top + v.getHeight();
        }
        // 计算长轴所在斜线的斜率
        double k1 = Math.tan(degree / 180 * Math.PI);
        // 获取短轴所在直线的斜率
        double k2 = -1 / k1;
        // 计算点到长轴的距离
        double length1 = Math.abs(k1 * (x - offsetX - centerX) - (y - offsetY - centerY)) / Math.sqrt(Math.pow(k1, 2) + 1);
        // 计算点到短轴的距离
        double length2 = Math.abs(k2 * (x - offsetX - centerX) - (y - offsetY - centerY)) / Math.sqrt(Math.pow(k2, 2) + 1);
        // 判断点是否在视图内
        if (length1 > (v.getHeight() >> 1)) {
            // Each distance is |k·dx - dy| / sqrt(k² + 1) for a line of slope k through the
            // centre. Example: at 45°, k1 = 1, so a point 10 px right and 10 px below the centre
            // gives length1 = 0, while length2 ≈ 14.1 is checked against half the width.
            return false;
        }
        // 判断点是否在视图内
        if (length2 > (v.getWidth() >> 1)) {
            return false;
        }
        return true;
    }

    protected static double distance(float x1, float y1, float x2, float y2)
    {
        return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The remainder keeps the sign, so 370 becomes 10 and -370 becomes -10.
     */
    public void addRotation(float rotation)
    {
        this.rotation += rotation;
        if(this.rotation > 360 || this.rotation < -360)
        {
            this.rotation = this.rotation % 360;
        }
    }

    public void setBorderIV(ImageView imageView)
    {
        borderView = imageView;
    }

    public void setOffsetCenter(int offset) {
        offsetCenter = offset;
    }

    public void setOffsetHeight(int offset) {
        offsetHeight = offset;
    }

    public void setOffsetWidth(int offset) {
        offsetWidth = offset;
    }

    public void setRotateScaleLayoutController(RotateScaleLayoutController controller)
    {
        this.controller = controller;
    }

    /**
     * Raw event coordinates are on screen, so the centre (getX/getY, which include translation,
     * plus half the size) is shifted by the parent's screen location before the angle is taken.
     */
    protected float getTouchAngle(MotionEvent event)
    {
        centerX = getX() + (getWidth() >> 1);
        centerY = getY() + (getHeight() >> 1);
        //父视图偏移
        int offsetX = 0;
        int offsetY = 0;
        if(getParent() != null) {
            ViewGroup parent = (ViewGroup)this.getParent();
            int[] temp = new int[2];
            parent.getLocationOnScreen(temp);
            offsetX = temp[0];
            offsetY = temp[1];
        }

        Log.d(TAG, String.format("View position: width=%d,height=%d,centerX=%f, centerY=%f, offsetX=%d, offsetY=%d, getRawX=%f, getRawY=%f", getWidth(), getHeight(), centerX, centerY, offsetX, offsetY, event.getRawX(), event.getRawY()));
        return calculateAngle(centerX + offsetX, centerY + offsetY, event.getRawX(), event.getRawY());
    }

    /**
     * The ratio is the touch's distance from the centre over half the diagonal. Example: a 200 x
     * 150 layout has a half-diagonal of 125, so a touch 250 px away gives 2.0. The halves use
     * integer division, so odd sizes round down.
     */
    protected double getScaleRatio(MotionEvent event)
    {
        centerX = getX() + (getWidth() >> 1);
        centerY = getY() + (getHeight() >> 1);
        //父视图偏移
        int offsetX = 0;
        int offsetY = 0;
        if(getParent() != null) {
            ViewGroup parent = (ViewGroup)this.getParent();
            int[] temp = new int[2];
            parent.getLocationOnScreen(temp);
            offsetX = temp[0];
            offsetY = temp[1];
        }

        double halfDiagonal = Math.sqrt(Math.pow(getHeight() / 2, 2) + Math.pow(getWidth() / 2, 2));
        double touchDistance = distance(event.getRawX(), event.getRawY(), centerX + offsetX, centerY + offsetY);

        // A touch exactly on the centre returns 1 instead of 0.
        if(touchDistance != 0)
        {
            return touchDistance / halfDiagonal;
        }
        else
        {
            return 1;
        }
    }

    /**
     * Hook for subclasses, called with the ratio from getScaleRatio on drag moves; empty here, so
     * the base layout only rotates.
     */
    protected void onScale(double ratio)
    {
    }

    /**
     * Handles never set stay null and are skipped; the flag is set before the controller is told,
     * so isVisible already answers true inside the callback.
     */
    public void show()
    {
        if(borderView != null)
        {
            borderView.setVisibility(VISIBLE);
        }
        if(deleteView != null)
        {
            deleteView.setVisibility(VISIBLE);
        }

        if(dragView != null)
        {
            dragView.setVisibility(VISIBLE);
        }

        if(turnView != null)
        {
            turnView.setVisibility(VISIBLE);
        }

        visible = true;

        if(controller != null)
        {
            controller.onVisibilityChanged(true);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the handles' space, so hiding them does not shift the
     * content.
     */
    public void hide()
    {
        if(borderView != null)
        {
            borderView.setVisibility(INVISIBLE);
        }
        if(deleteView != null)
        {
            deleteView.setVisibility(INVISIBLE);
        }


        if(dragView != null)
        {
            dragView.setVisibility(INVISIBLE);
        }

        if(turnView != null)
        {
            turnView.setVisibility(INVISIBLE);
        }

        visible = false;

        if(controller != null)
        {
            controller.onVisibilityChanged(false);
        }
    }

    /**
     * Removes the click listener from any previous handle, so only the current one reports
     * deletion; null just detaches. The handle is non-focusable, so a tap acts as a plain click.
     */
    public void setDeleteView(View v)
    {
        if(deleteView != null)
        {
            deleteView.setOnClickListener(null);
        }

        deleteView = v;

        if(deleteView != null)
        {
            deleteView.setClickable(true);
            deleteView.setFocusable(false);
            deleteView.setFocusableInTouchMode(false);
            deleteView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(controller != null)
                    {
                        controller.onDelete(RotateScaleLayout.this);
                    }
                }
            });
        }
    }

    public void setDragView(View v)
    {
        if(dragView != null)
        {
            dragView.setOnTouchListener(null);
        }

        dragView = v;

        if(dragView != null)
        {
            dragView.setClickable(true);
            dragView.setFocusable(false);
            dragView.setFocusableInTouchMode(false);
            // The listener returns true for every event, including ACTION_DOWN, so the handle
            // keeps receiving the rest of the gesture; its own click handling is bypassed.
            dragView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                            // Records the starting angle; each move is measured against it, and
                            // addRotation then advances it to the new touch angle.
                            rotation = getTouchAngle(event);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            moveCount++;
                            // Scaling starts from the fifth move. The counter resets only on
                            // ACTION_UP or ACTION_CANCEL.
                            if(moveCount > 4)
                            {
                                onScale(getScaleRatio(event));
                            }
                            float angle = getTouchAngle(event);
                            angle = angle - rotation;
                            // The difference jumps by about 360 when the touch crosses the 0°
                            // direction; folding it back keeps the step small. Example: from 350
                            // to 5 gives -345, corrected to 15.
                            if(angle < -270)
                            {
                                angle += 360;
                            }
                            else if(angle > 270)
                            {
                                angle -= 360;
                            }
                            addRotation(angle);
                            // The stored angle and the view's rotation advance by the same delta,
                            // so the layout follows the finger.
                            setRotation(getRotation() + angle);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            moveCount = 0;
                            break;
                        default:
                            break;
                    }

                    return true;
                }
            });
        }
    }

    /**
     * Same handle swap as setDeleteView, reporting clicks through onTurn.
     */
    public void setTurnView(View v)
    {
        if(turnView != null)
        {
            turnView.setOnClickListener(null);
        }

        turnView = v;

        if(turnView != null)
        {
            turnView.setClickable(true);
            turnView.setFocusable(false);
            turnView.setFocusableInTouchMode(false);
            turnView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(controller != null)
                    {
                        controller.onTurn(RotateScaleLayout.this);
                    }
                }
            });
        }
    }
}
