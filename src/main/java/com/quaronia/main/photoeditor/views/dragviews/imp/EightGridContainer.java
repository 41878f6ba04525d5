/*
 * Shows eight images in a GridViewEight and lets the user drag one cell onto another to swap them.
 * DragHelper drives the gesture through the Callback methods. findViewAt picks the touched cell,
 * fadeOutDraggedView dims the grid and hides that cell, and createDraggableView builds the
 * floating SkewView. onMoveEvent previews the swap by redrawing cell images, and finishDrag
 * commits it to imageStates and animates the floating view back. Drag progress lives in
 * draggedView and the position fields, which finishDrag returns to -1.
 */
package com.quaronia.main.photoeditor.views.dragviews.imp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.quaronia.common.views.GridViewEight;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.dragviews.DraggableView;
import com.quaronia.main.photoeditor.views.dragviews.SkewView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AppUtils;
import unnamed.DragHelper;
import unnamed.EightGridAnimatorListener;
import unnamed.DisplayUtils;

@EViewGroup
public class EightGridContainer extends GridViewEight implements DragHelper.Callback {


    @ViewById
    protected ImageView gridImage1;

    @ViewById
    protected ImageView gridImage2;

    @ViewById
    protected ImageView gridImage3;

    @ViewById
    protected ImageView gridImage4;

    @ViewById
    protected ImageView gridImage5;

    @ViewById
    protected ImageView gridImage6;

    @ViewById
    protected ImageView gridImage7;

    @ViewById
    protected ImageView gridImage8;

    /**
     * Holds the cells in order gridImage1 to gridImage8, so index i matches position i in
     * imageStates. The drag code also treats getChildAt(i) as the same cell.
     */
    private List<ImageView> gridImages;


    /**
     * This is the caller's own list, kept by reference. finishDrag swaps entries in it, so the
     * caller sees the new order.
     */
    private List<ImageOperationState> imageStates;

    private DragHelper<EightGridContainer> dragHelper;

    private View draggedView;
    private Bitmap previewBitmap;
    /**
     * These are cell indices, where -1 means no cell. dragToPos is the cell under the finger, and
     * lastToPos is the cell hovered before it, which needs its own image back.
     */
    private int dragFromPos = -1;
    private int dragToPos = -1;
    private int tmpPos = -1;
    private int lastToPos = -1;

    // Accessors used by the drag-end animator listener
    public static DragHelper getDragHelper(EightGridContainer container) {
        return container.dragHelper;
    }

    public static View getDraggedView(EightGridContainer container) {
        return container.draggedView;
    }

    public EightGridContainer(Context context) {
        super(context);
        dragHelper = new DragHelper<EightGridContainer>(this);
        setSpacing(DisplayUtils.dpToPx(2.0f));


    }

    public EightGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = new DragHelper<EightGridContainer>(this);
        setSpacing(DisplayUtils.dpToPx(2.0f));

    }



    @Override
    public boolean onTouchEvent(MotionEvent event){
        return dragHelper.onTouchEvent(event);
    }

    @Override
    public final View findViewAt(int x, int y) {
        System.out.println("qqqqqqqqqq===" + getChildCount());
        View ret = null;
        // The loop runs over the child count but reads gridImages, so the grid must not have more
        // children than gridImages has entries. The first cell containing the point becomes the
        // drag source.
        for (int i = 0; i < getChildCount(); i++) {


            View view = gridImages.get(i);



            if (AppUtils.isPointInView(view,  x, y, false)) {
                draggedView = view;
                dragFromPos = i;
                ret = draggedView;
                break;
            }
        }
        return ret;
    }

    @Override
    public final ViewGroup getDragContainer() {
        return null;
    }

    @Override
    public final void fadeOutDraggedView() {
        // The whole container is dimmed to half opacity and held there by fillAfter. finishDrag
        // clears this animation before animating alpha back up from 0.5, so there is no jump.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.5f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        startAnimation(animation);



        draggedView.setVisibility(INVISIBLE);
    }

    @Override
    public final Bitmap loadDragBitmap(Bitmap bitmap) {
        ImageOperationState state = imageStates.get(dragFromPos);
        // Picks the image source in this order, here and in reloadImage: the tagged edited URI,
        // else the edited URI, else originalUri. It is decoded at the cell's current width and
        // height.
        Bitmap dragBmp = AppUtils.decodeBitmap(state.getEditedImageUriWithTag() != null ? state.getEditedImageUriWithTag() : (state.getEditedImageUri() != null ? state.getEditedImageUri() : state.originalUri), draggedView.getWidth(), draggedView.getHeight(), getContext());
        previewBitmap = dragBmp;

        System.out.println("qqqqqqqqq====bitmap w= "+dragBmp.getWidth() +", bitmap h ="+dragBmp.getHeight() + "," +
                "view w=" + draggedView.getWidth()+"view h="+draggedView.getHeight());

        return null;
    }

    @Override
    public void onMoveEvent(float x, float y) {
    }

    @Override
    public void onMoveEvent(float x, float y, float touchX, float touchY) {
        // Hit-tests the raw touch point rather than x and y. The preview is redrawn only when the
        // hovered cell changes, so moves inside one cell trigger no image loads.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int xx = (int) touchX;
            int yy = (int) touchY;
            if (AppUtils.isPointInView(view, xx, yy, false)) {
                if (dragToPos != i) {
                    lastToPos = dragToPos;
                    dragToPos = i;
                    previewSwap(dragFromPos, dragToPos);
                }
                return;
            }
        }
        // Not over any cell: show the dragged cell's own image again
        lastToPos = dragToPos;
        dragToPos = -1;
        previewSwap(dragFromPos, dragFromPos);
    }

    /**
     * The parameters shadow the fields of the same name, while lastToPos is read from the field.
     * Trace with from 2: hovering 5 puts image 5 in cell 2 and image 2 in cell 5. Moving on to 6
     * first restores cell 5, then swaps 2 and 6.
     */
    private void previewSwap(int dragFromPos, int dragToPos) {
        if (dragToPos < getChildCount()) {
            if (lastToPos != -1)
            reloadImage(lastToPos, lastToPos);
            reloadImage(dragFromPos, dragToPos);
            reloadImage(dragToPos, dragFromPos);
            // from equals to when the finger is off the grid or over the source cell, so the
            // source stays hidden. Otherwise the source is shown holding the target's image.
            if (dragFromPos == dragToPos) {
                getChildAt(dragFromPos).setVisibility(INVISIBLE);
            } else {
                getChildAt(dragFromPos).setVisibility(VISIBLE);
            }

        }
        System.out.println("qqqqFake===swap==from=" + dragFromPos + ",to=" + dragToPos + ",tmp=" + tmpPos + ",lastTo=" + lastToPos);
    }

    private void reloadImage(int toPos, int originalPos) {
        // When both indices match, the cell is redrawn from its own state. Otherwise cell toPos
        // shows the state at originalPos, loaded through ImageLoader.
        if (toPos == originalPos) {
            ImageView image = gridImages.get(toPos);
            ImageOperationState state = imageStates.get(toPos);
            Uri uri = state.getEditedImageUriWithTag() != null ? state.getEditedImageUriWithTag() : (state.getEditedImageUri() != null ? state.getEditedImageUri() : state.originalUri);
            ImageLoader.getInstance().displayImage(uri.toString(), image);

        } else {
            ImageView image = gridImages.get(toPos);
            ImageOperationState state = imageStates.get(originalPos);
            Uri uri = state.getEditedImageUriWithTag() != null ? state.getEditedImageUriWithTag() : (state.getEditedImageUri() != null ? state.getEditedImageUri() : state.originalUri);
            ImageLoader.getInstance().displayImage(uri.toString(), image);

        }
    }

    @Override
    public final DraggableView createDraggableView(Bitmap dragBitmap, VelocityTracker tracker,
                                                 PointF startPoint, PointF touchPoint) {
        return new SkewView(getContext(), dragBitmap, tracker, startPoint, touchPoint, this);
    }

    @Override
    public final void finishDrag() {
        // from and to are captured before the fields are reset. If to is still -1, nothing moves.
        // If the source cell was hovered last, from equals to and the swap leaves the list
        // unchanged.
        int from = dragFromPos;
        int to = dragToPos;
        if (dragToPos != -1) {
            Collections.swap(imageStates, from, to);
            System.out.println("qqqq===swap==from=" + from + ",to=" + to + ",tmp=" + tmpPos);

        }
        dragToPos = -1;
        dragFromPos = -1;
        lastToPos = -1;
        tmpPos = -1;
        clearAnimation();
        System.out.println("qqqqqqqq===onDragEnd==from=" + dragFromPos + ",to=" + dragToPos + ",tmpPos=" + tmpPos);
        DraggableView dragView = dragHelper.draggableView;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1.0f);
        // Over 300 ms, the floating view slides from where it is to the dragged cell's position
        // while the grid fades back to full opacity.
        ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(dragView, "translationX", dragView.getX(), draggedView.getX() - 0.0f);
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(dragView, "translationY", dragView.getY(), draggedView.getY() - 0.0f);

        translationXAnim.addListener(new EightGridAnimatorListener(this));
        animatorSet.playTogether(translationXAnim, translationYAnim, alphaAnim);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.setDuration(300);
        animatorSet.start();
        dragHelper.reset();

        draggedView.setVisibility(VISIBLE);
    }

    @AfterViews
    protected final  void initGridImages() {
        // Runs once the image fields are injected. The null check stops a second call from
        // rebuilding the list.
        if (gridImages == null) {
            gridImages = Arrays.asList(gridImage1, gridImage2, gridImage3, gridImage4, gridImage5, gridImage6, gridImage7, gridImage8);

        }
    }

    public void setData(List<ImageOperationState> imageStates) {
        this.imageStates = imageStates;

        if (this.imageStates != null) {
            // Shows only originalUri and ignores edited URIs. The list needs at least eight states
            // or get throws. A null list leaves the images as they were.
            for (int i = 0; i < gridImages.size(); i++) {
                gridImages.get(i).setImageURI(this.imageStates.get(i).originalUri);
            }
        }
    }

}
