/*
 * Holds an item that the user can move, rotate, scale and delete through handle views set from
 * outside; each handle gets a touch or click listener built around this layout. The layout keeps
 * an accumulated rotation, the handle views and a flag for whether they are shown. getScaleRatio
 * and getRotationAngle turn a raw touch into a scale factor and an angle around the layout's
 * center on screen. They recompute that center from the parent's screen position on every call.
 * isPointInView tests a screen point against any view, rotated or not.
 */
package com.quaronia.main.views.rotatescaleview;

import android.content.Context;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.DisplayUtils;
import unnamed.DragTouchListener;
import unnamed.TurnClickListener;
import unnamed.DeleteClickListener;

public class RotateScaleLayout extends RelativeLayout
{
    private static final String TAG = RotateScaleLayout.class.getSimpleName();
    public int offsetWidth = 0;
    public int offsetHeight = 0;
    public int offsetCenter = 27;
    public int basePadding = 0;
    public RotateScaleLayout.RotateScaleListener controller;
    private View dragView;
    private View turnView;
    private View deleteView;
    private ImageView borderView;
    private float centerX = -1.0F;
    private float centerY = -1.0F;
    public float rotation;
    private boolean controlsVisible;

    /**
     * The angle is folded back only once it goes past a full turn in either direction. For
     * example, 350 + 20 = 370 becomes 10, while exactly 360 is kept. Java's float remainder keeps
     * the sign, so -370 becomes -10.
     */
    public static void addRotation(RotateScaleLayout layout, float addRotate)
    {
        layout.rotation += addRotate;
        if(layout.rotation > 360F || layout.rotation < -360F)
        {
            layout.rotation %= 360F;
        }
    }

    public RotateScaleLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // One dp in pixels for the screen's density.
        basePadding = DisplayUtils.dp2px(context, 1F);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
    }

    public RotateScaleLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RotateScaleLayout(Context context)
    {
        this(context, null);
    }

    public static boolean isPointInView(float centerX, float centerY, View view)
    {
        //获取View在屏幕上的位置
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0]; //view左边到屏幕左边的距离
        int viewY = location[1]; //view上边到屏幕上边的距离
        
        // The view's center in its parent's coordinates. Further down, the point is moved into
        // this frame by subtracting the parent's screen position.
        float viewCenterX = view.getX() + view.getWidth()/2;
        float viewCenterY = view.getY() + view.getHeight()/2;
        double viewRotation = ViewCompat.getRotation(view);
        
        int offsetX = 0;
        int offsetY = 0;
        if(view.getParent() != null)
        {
            int location2[] = new int[2];
            ((ViewGroup)view.getParent()).getLocationOnScreen(location2);
            offsetX = location2[0]; //父布局左边到屏幕左边的距离
            offsetY = location2[1]; //父布局上边到屏幕上边的距离
        }

        String.format("View %d position: centerX=%f, centerY=%f, offsetX=%d, offsetY=%d, pivotX=%f, pivotY=%f", view.getId(), viewCenterX, viewCenterY, offsetX, offsetY, view.getPivotX(), view.getPivotY());
        boolean result = false;
        // At 0 degrees the view is unrotated, so a plain on-screen bounds check is enough.
        if (viewRotation % 360D == 0D)
        {
            // The checks are strict, so a point exactly on an edge counts as outside.
            result = centerX > viewX && centerX < (viewX + view.getWidth()) &&
                    centerY > viewY && centerY < (viewY + view.getHeight());
        }
        else
        {
            //直线AB(旋转中心点)的斜率
            double k1 = Math.tan(viewRotation / 180 * Math.PI);
            //构造点到直线的距离 y=k1(x-centerX)+centerY -> y-k1(x-centerX)-centerY = 0 -> k1 x - y + centerY - k1 centerX = 0
            //直线A与直线AB垂直, 垂直线的斜率
            double k2 = -1/k1;
            //相对中心点的坐标
            //距离 = |Ax+By+C|/√(A²+B²)
            double dist1 = Math.abs(k1 * (centerX-offsetX - viewCenterX) - (centerY-offsetY - viewCenterY)) / Math.sqrt(1 + Math.pow(k1, 2));
            // dist1 is the point's distance from the view's rotated horizontal axis through its
            // center, and dist2 its distance from the perpendicular axis. The point is inside when
            // dist1 is at most half the height and dist2 at most half the width. For example, for
            // a 100x40 view at 30 degrees, a point 25 pixels from the long axis gives dist1 = 25 >
            // 20, so it is outside.
            double dist2 = Math.abs(k2 * (centerX-offsetX - viewCenterX) - (centerY-offsetY - viewCenterY)) / Math.sqrt(1 + Math.pow(k2, 2));
            result = !(dist1 > view.getHeight()/2 || dist2 > view.getWidth()/2);
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRotateScaleLayoutController(RotateScaleLayout.RotateScaleListener rotateScaleLayoutController)
    {
        controller = rotateScaleLayoutController;
    }

    public void setDragView(View interactiveImageView)
    {
        // The old handle loses its listener first, so it stops acting on this layout once
        // replaced; passing null only detaches it. The new handle is clickable but not focusable,
        // so touching it does not move focus.
        if (dragView != null)
            dragView.setOnTouchListener(null);
        dragView = interactiveImageView;
        if (dragView != null)
        {
            dragView.setClickable(true);
            dragView.setFocusable(false);
            dragView.setFocusableInTouchMode(false);
            dragView.setOnTouchListener(new DragTouchListener(this));
        }
    }

    public void setTurnView(View loadingImageView)
    {
        // Same replace-and-detach steps as setDragView, with a click listener in place of a touch
        // listener.
        if (turnView != null)
            turnView.setOnClickListener(null);
        turnView = loadingImageView;
        if (turnView != null)
        {
            turnView.setClickable(true);
            turnView.setFocusable(false);
            turnView.setFocusableInTouchMode(false);
            turnView.setOnClickListener(new TurnClickListener(this));
        }
    }

    public void setDeleteView(View loadingImageView)
    {
        if (deleteView != null)
            deleteView.setOnClickListener(null);
        deleteView = loadingImageView;
        if (deleteView != null)
        {
            deleteView.setClickable(true);
            deleteView.setFocusable(false);
            deleteView.setFocusableInTouchMode(false);
            deleteView.setOnClickListener(new DeleteClickListener(this));
        }
    }

    public void setBorderIV(ImageView loadingImageView)
    {
        borderView = loadingImageView;
    }

    public void onRotationUpdated(double rotation) {
    }

    public void setOffsetWidth(int width)
    {
        this.offsetWidth = width;
    }

    public void setOffsetHeight(int height)
    {
        this.offsetHeight = height;
    }

    public void setOffsetCenter(int center)
    {
        this.offsetCenter = center;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * INVISIBLE keeps the space the handles take in layout, unlike GONE.
     */
    public final void hideControls() {
        if (this.borderView != null) {
            this.borderView.setVisibility(View.INVISIBLE);
        }
        if (this.deleteView != null) {
            this.deleteView.setVisibility(View.INVISIBLE);
        }
        if (this.dragView != null) {
            this.dragView.setVisibility(View.INVISIBLE);
        }
        if (this.turnView != null) {
            this.turnView.setVisibility(View.INVISIBLE);
        }
        this.controlsVisible = false;
    }

    public final void showControls() {
        if (this.borderView != null) {
            this.borderView.setVisibility(View.VISIBLE);
        }
        if (this.deleteView != null) {
            this.deleteView.setVisibility(View.VISIBLE);
        }
        if (this.dragView != null) {
            this.dragView.setVisibility(View.VISIBLE);
        }
        if (this.turnView != null) {
            this.turnView.setVisibility(View.VISIBLE);
        }
        this.controlsVisible = true;
    }

    public final boolean isControlsVisible() {
        return this.controlsVisible;
    }

    public final double getScaleRatio(MotionEvent e) {
        // Also stores the center in centerX and centerY. Adding the parent's screen position below
        // puts it in the same raw screen frame as getRawX and getRawY.
        this.centerX = (float) ((getWidth() / 2) + getX());
        this.centerY = (float) ((getHeight() / 2) + getY());
        int offsetX = 0;
        int offsetY = 0;
        if (getParent() != null) {
            int location[] = new int[2];
            ((ViewGroup) getParent()).getLocationOnScreen(location);
            offsetX = location[0];
            offsetY = location[1];
        }
        // The ratio is the touch distance divided by half the diagonal, so 1 means the touch lies
        // on the circle through the corners. For example, for 200x100 the half-diagonal is
        // sqrt(100²+50²) ≈ 111.8, so a touch 223.6 pixels from the center gives 2.0.
        double diagonalLength = Math.sqrt(Math.pow((double) (getWidth() / 2), 2.0d) + Math.pow((double) (getHeight() / 2), 2.0d));
        float eventX = e.getRawX();
        float eventY = e.getRawY();
        double distCurrent = Math.sqrt(Math.pow((double) ((this.centerX + ((float) offsetX)) - eventX), 2.0d) + Math.pow((double) ((this.centerY + ((float) offsetY)) - eventY), 2.0d));
        // A touch on the center itself returns the neutral ratio 1 instead of 0.
        if (distCurrent != 0.0d) {
            return distCurrent / diagonalLength;
        }
        return 1.0d;
    }

    /**
     * Returns the direction from the layout's center to the touch in degrees, from 0 up to but not
     * including 360. It is measured from the positive x axis and turns clockwise on screen,
     * because y grows downward.
     */
    public final float getRotationAngle(MotionEvent e) {
        double rotationInDegrees;
        this.centerX = (float) ((getWidth() / 2) + getX());
        this.centerY = (float) ((getHeight() / 2) + getY());
        int offsetX = 0;
        int offsetY = 0;
        if (getParent() != null) {
            int location[] = new int[2];
            ((ViewGroup) getParent()).getLocationOnScreen(location);
            offsetX = location[0];
            offsetY = location[1];
        }
        String.format("View position: width=%d,height=%d,centerX=%f, centerY=%f, offsetX=%d, offsetY=%d, getRawX=%f, getRawY=%f", getWidth(), getHeight(), centerX, centerY, offsetX, offsetY, Float.valueOf(e.getRawX()), Float.valueOf(e.getRawY()));
        float ax = this.centerX + ((float) offsetX);
        float ay = this.centerY + ((float) offsetY);
        float bx = e.getRawX();
        float by = e.getRawY();
        float dx = bx-ax;
        float dy = by-ay;
        // dx is reused for the absolute slope, and the quadrant is chosen from the original signs;
        // rotationInDegrees holds radians until the last line. For example, a touch 10 pixels
        // right of and 10 above the center gives atan(1) = π/4, then 2π − π/4, which is 315
        // degrees.
        if (dx != 0.0F) {
            dx = Math.abs(dy / dx);
            if (bx-ax > 0.0F) {
                if (by-ay >= 0.0F) {
                    rotationInDegrees = Math.atan(dx);
                } else {
                    rotationInDegrees = 6.283185307179586d - Math.atan(dx);
                }
            } else if (by-ay >= 0.0F) {
                rotationInDegrees = 3.141592653589793d - Math.atan(dx);
            } else {
                rotationInDegrees = Math.atan(dx) + 3.141592653589793d;
            }
        } else if (by-ay > 0.0F) {
            rotationInDegrees = 1.5707963267948966d;
        } else {
            rotationInDegrees = 4.71238898038469d;
        }
        return (float) (rotationInDegrees * 180.0d / 3.141592653589793d);
    }

    public interface RotateScaleListener
    {
        void onRotateScaleChanged();
    }
}
