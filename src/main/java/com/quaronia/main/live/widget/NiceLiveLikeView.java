/*
 * Shows a single like image that fills the whole frame. The constructor builds one drawee child
 * that scales to fit centre with no fade-in, and setDrawables points that child at a resource uri.
 * onMeasure and onLayout give the child exactly the frame's own bounds. recycle() sets a volatile
 * flag that isRecycled() reads back; nothing in this class clears it, so a recycled view stays
 * marked.
 */
package com.quaronia.main.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.utils.Log;

/**
 * 点赞View
 *
 */
public class NiceLiveLikeView extends FrameLayout {

    private static final String TAG = "NiceLiveLikeView";

    private RemoteDraweeView likeImage;

    private volatile boolean recycled = false;

    /**
     * Holds the resource id last passed to setDrawables, so getLikeResId reports which drawable is
     * shown; it stays 0 until setDrawables is called.
     */
    private int likeResId;

    public NiceLiveLikeView(Context context) {
        this(context, null, 0);
    }


    public void recycle() {
        Log.e(TAG, "recycle");
        this.recycled = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The given sizes are used whatever the spec mode, so an AT_MOST 100x100 spec yields a
        // 100x100 view, and the child is forced to exactly that size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        likeImage.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        this.setMeasuredDimension(width, height);
    }

    public void setDrawables(int likeResId) {
        this.likeResId = likeResId;

        // The resource id is turned into a uri and handed to the image view as is, with no check
        // that the id exists.
        likeImage.setUri(ImageUtils.getResourceUri(getContext(), this.likeResId));
    }

    public NiceLiveLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceLiveLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Log.e(TAG, "newInstance");
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).setFadeDuration(0).build();
        likeImage = new SquareDraweeView(context,hierarchy);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        likeImage.setLayoutParams(params);
        this.addView(likeImage);
    }

    public boolean isRecycled() {
        return recycled;
    }

    public int getLikeResId() {
        return likeResId;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The child is laid out only when the bounds changed, and always from 0,0 to the frame's
        // size: left 10 and right 110 give a child 100 wide.
        if (changed) {
            likeImage.layout(0, 0, right - left, bottom - top);
        }
    }

}
