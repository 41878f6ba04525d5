/*
 * Shows a sticker image with a separate handle image, and resizes and turns the sticker as the
 * handle is dragged. The static helpers take the view as an argument: updateCenter stores the
 * sticker's center from its margins and size, and transform scales and rotates around that stored
 * point. Until updateCenter runs, that center stays at (0,0). Both images' FrameLayout params are
 * edited in place and then written back.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DialogHelper;
import unnamed.DeleteConfirmListener;
import unnamed.CancelListener;
import unnamed.StickerGestureListener;
import unnamed.StickerLayoutListener;
import unnamed.ErrorReporter;

@EViewGroup
public class StickerView extends RelativeLayout {
    @ViewById
    protected FrameLayout contentContainer;

    @ViewById
    public ImageView stickerImage;
    @ViewById
    public ImageView borderImage;
    private PointF startPoint = new PointF();
    private PointF centerPoint = new PointF();
    private PointF midPoint = new PointF();
    private PointF rotatePoint = new PointF();
    /**
     * Starts at 0, which matches none of the Mode constants.
     */
    private int mode = 0;
    /**
     * Added to each angle that transform computes, before the result is taken modulo 360.
     */
    private float rotationOffset; //  旋转偏移
    private long downTime;
    private long upTime;

    /**
     * Size and margins at the start of a drag; transform scales from these on every call, so
     * scaling does not compound from move to move.
     */
    private float originWidth;
    private float originHeight;
    private float originLeft;
    private float originTop;

    /**
     * Handle position at the start of a drag; transform adds the drag offset to it.
     */
    private float posX;
    private float posY;

    /**
     * Angle from the previous transform call; it is used only to pick 0 or 180 when acos gives
     * NaN.
     */
    private float lastAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new StickerGestureListener(StickerView.this);

        new StickerLayoutListener(StickerView.this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If measuring throws, the view takes zero size and the error is logged instead.
        try {
        	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
        	setMeasuredDimension(0, 0);
        	ErrorReporter.logException(e);
        }
    }

    public static final class Mode {
        protected Mode(){    }

        public static final int MODE_DRAG = 1;
        public static final int MODE_ROTATE = 2;
        public static final int MODE_SCALE = 3;

        private static final int[] VALUES = {MODE_DRAG, MODE_ROTATE, MODE_SCALE};
    }

    /**
     * Cuts the distance to two decimals without rounding: (0,0) to (1,1) is 1.4142, times 100 is
     * 141.42, cast to 141, giving 1.41.
     */
    private static float distance(PointF p1, PointF p2) {
        return ((int) (Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y)
                * (p1.y - p2.y)) * 100)) / 100.0f;
    }

    // Scales and rotates the sticker around its center while the control handle is dragged
    public static void transform(StickerView v, float dx, float dy){
        // current and next are the handle position before and after the move, each shifted by half
        // the sticker's present width and height.
        int controlLeft = (int) (v.posX + dx);
        int controlTop = (int) (v.posY + dy);
        PointF rotate = v.centerPoint,current = new PointF(v.posX + getContentLayoutParams(v).width / 2, v.posY+getContentLayoutParams(v).height / 2);
        PointF next = new PointF(getContentLayoutParams(v).width / 2 + controlLeft,getContentLayoutParams(v).height / 2 + controlTop);

        float distanceLast = distance(rotate,current);
        float distanceCurrent = distance(rotate,next);

        // The new distance from the center over the old one sets the size. With originWidth 200
        // and a ratio of 1.5, the width becomes 300 and left moves back 50, so the center stays
        // put.
        float scaleRadio = distanceCurrent/distanceLast;
        float newWidth = (v.originWidth*scaleRadio);
        float newHeight = v.originHeight*scaleRadio;
        float top =  v.originTop -((newHeight-v.originHeight)/2);
        float left = v.originLeft - ((newWidth-v.originWidth)/2);
        getContentLayoutParams(v).leftMargin =(int)left;
        getContentLayoutParams(v).topMargin =(int)top;

        int width = (int)newWidth;
        int height = (int)newHeight;
        getContentLayoutParams(v).width = width;
        getContentLayoutParams(v).height = height;
        v.stickerImage.setLayoutParams(getContentLayoutParams(v));


        //旋转
        float dx1 = current.x - rotate.x;
        float dy1 = current.y - rotate.y;
        float dx2 = next.x - rotate.x;
        float dy2 = next.y - rotate.y;
        float rotate1 = dx1*dx2+dy1*dy2;
        float rotate2 = distanceLast*distanceCurrent;
        // This is the cosine of the turn, and acos gives 0 to 180 degrees. It gives NaN when the
        // value falls outside -1..1, for example when cut distances push it just above 1 or when a
        // length is 0.
        float product = rotate1/rotate2;
        double angle = Math.acos(product)*180/Math.PI;
        if(Double.isNaN(angle)){
            if(v.lastAngle<90.0f||v.lastAngle>270){
                angle = 0.0f;
            }else {
                angle = 180;
            }
        }else {
            // The sign of the cross product gives the direction; when it is negative the angle
            // becomes 360 minus itself, so 30 turns into 330.
            float arr = (next.y-rotate.y)*(current.x-rotate.x);
            float krr = (next.x-rotate.x)*(current.y-rotate.y);
            if(arr<krr){
                angle = 360-angle;
            }
        }
        v.lastAngle = (float) angle;

        // With an offset of 45, an angle of 330 gives 375 % 360 = 15.
        float finalRotate = (float) (angle+v.rotationOffset)%360;

        new StringBuilder("angle is: ").append(finalRotate);
        v.stickerImage.setRotation(finalRotate);

        new StringBuilder("controlLeft is: ").append(controlLeft).append(" controlTop is: ").append(controlTop);
        getContainerLayoutParams(v).leftMargin = controlLeft;
        getContainerLayoutParams(v).topMargin = controlTop;
        v.borderImage.setLayoutParams(getContainerLayoutParams(v));

    }

    public static void updateCenter(StickerView v) {
        int x = getContentLayoutParams(v).leftMargin + getContentLayoutParams(v).width / 2;
        int y = getContentLayoutParams(v).topMargin + getContentLayoutParams(v).height / 2;
        new StringBuilder("x is: ").append(x).append(" y is: ").append(y);
        v.centerPoint = new PointF(x, y);
    }

    public static float getZeroAngle(StickerView v){
        return 0;
    }

    public static void showDeleteDialog(StickerView v){

        FragmentActivity activity = (FragmentActivity) v.getContext();
        DialogHelper builder = new DialogHelper(activity.getSupportFragmentManager());
        builder.message = activity.getString(R.string.sticker_view_builder_message);
        builder.positiveListener =  new DeleteConfirmListener(v);
        builder.negativeListener =  new CancelListener(v);
        builder.show();
    }

    public final void showFrame() {
        stickerImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_sticker_view));
        borderImage.setVisibility(View.VISIBLE);
    }

    /**
     * Lays out and draws the sticker again (the editor calls it when it comes back to the screen).
     */
    public final void refresh() {
        requestLayout();
        invalidate();
    }

    public final void clearBitmap() {
        try {
            contentContainer.setVisibility(View.GONE);
            ((Bitmap)null).recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws ClassCastException unless the image's params are FrameLayout params; edits to them
     * take effect once setLayoutParams applies them.
     */
    public static FrameLayout.LayoutParams getContentLayoutParams(StickerView v){
        return (FrameLayout.LayoutParams)v.stickerImage.getLayoutParams();
    }

    public static FrameLayout.LayoutParams getContainerLayoutParams(StickerView v){
        return (FrameLayout.LayoutParams)v.borderImage.getLayoutParams();
    }
}
