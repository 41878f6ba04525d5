/*
 * Shows four images in a grid and lets the user drag one cell onto another to swap their images.
 * Every touch event goes to a DragHelper that is built with this container as its callback. The
 * callbacks keep the drag state: findChildAt records the grabbed cell in fromPosition, and
 * onMoveEvent tracks the hovered cell in toPosition and previews the swap by reloading images.
 * onDragEnd then commits the swap in the shared imageStates list and animates the floating copy
 * back. The ImageView list keeps its order, and only the state list is reordered.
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

import com.quaronia.common.views.GridViewFour;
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
import unnamed.DisplayUtils;
import unnamed.DragHelper;
import unnamed.FourGridAnimatorListener;

@EViewGroup
public class FourGridContainer extends GridViewFour implements DragHelper.Callback {

    @ViewById
    protected ImageView imageView1;
    @ViewById
    protected ImageView imageView2;
    @ViewById
    protected ImageView imageView3;
    @ViewById
    protected ImageView imageView4;

    /**
     * Cell picked up by the last successful findChildAt; it is hidden during the drag and shown
     * again in onDragEnd.
     */
    private View dragView;
    /**
     * Cells in the fixed order imageView1 to imageView4. Index i here must be the same view as
     * getChildAt(i), because findChildAt uses this list and onMoveEvent uses the child order for
     * the same positions.
     */
    private List<ImageView> imageViews;
    /**
     * One state per cell, matched by index. setData keeps the caller's list object itself, so the
     * in-place swaps in onDragEnd also change the caller's list.
     */
    private List<ImageOperationState> imageStates;
    /**
     * Scaled copy of the dragged image, loaded by captureBitmap.
     */
    private Bitmap bitmap;

    private DragHelper<FourGridContainer> dragHelper = new DragHelper<>(this);

    /**
     * Index of the grabbed cell, or -1 when no drag is active.
     */
    private int fromPosition = -1;
    /**
     * Index of the cell under the finger, or -1 over no cell; any value other than -1 at drag end
     * triggers a swap.
     */
    private int toPosition = -1;
    private int tmpPosition = -1;
    /**
     * Cell hovered before toPosition; it is set back to its own image when the hover moves on.
     */
    private int lastToPosition = -1;

    // Expose the drag helper and the dragged child to classes outside this one.
    public static DragHelper getDragHelper(FourGridContainer container) {
        return container.dragHelper;
    }

    public static View getDragView(FourGridContainer container) {
        return container.dragView;
    }

    public FourGridContainer(Context context) {
        super(context);
        // Gap between cells, 2dp converted to pixels.
        this.setSpacing(DisplayUtils.dpToPx(2.0f));
    }

    public FourGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSpacing(DisplayUtils.dpToPx(2.0f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return dragHelper.handleTouchEvent(ev);
    }

    @Override
    public final View findChildAt(int x, int y) {
        System.out.println("qqqqqqqqqq===" + getChildCount());
        // Hit-tests the cells in order and takes the first that contains (x, y), recording its
        // index as the drag source. Returning null means the touch missed every cell and nothing
        // is recorded.
        for (int i = 0; i < getChildCount(); i++) {
            View child = imageViews.get(i);
            if (AppUtils.isTouchInView(child, x, y, false)) {
                dragView = child;
                fromPosition = i;
                return dragView;
            }
        }
        return null;
    }

    @Override
    public final ViewGroup getParentGroup() {
        return null;
    }

    @Override
    public final void hideDragView() {
        // Dims the whole grid to half opacity, and fillAfter keeps it dimmed until onDragEnd calls
        // clearAnimation. The grabbed cell is made invisible so only the floating copy shows.
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 1 - 0.5f);
        alpha.setDuration(500);
        alpha.setFillAfter(true);
        this.startAnimation(alpha);
        dragView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final Bitmap captureBitmap(Bitmap drawFrom) {
        ImageOperationState state = imageStates.get(fromPosition);
        // Prefers the edited image, then the source, then the original, the same order
        // refreshImage uses.
        Uri uri;
        if (state.getEditedImageUriWithTag() != null) {
            uri = state.getEditedImageUriWithTag();
        } else if (state.getSourceImageUri() != null) {
            uri = state.getSourceImageUri();
        } else {
            uri = state.getOriginalUri();
        }

        // Loads the image at the grabbed cell's current width and height and keeps it in the
        // bitmap field.
        bitmap = AppUtils.loadScaledBitmap(uri, dragView.getWidth(), dragView.getHeight(), getContext());
        System.out.println("qqqqqqqqq====bitmap w= " + bitmap.getWidth() + ", bitmap h =" + bitmap.getHeight() + ",view w=" + dragView.getWidth() + "view h=" + dragView.getHeight());
        return null;
    }

    @Override
    public final void onDragEnd() {
        final int tmpFrom = fromPosition;
        final int tmpTo = toPosition;

        // The preview already shows the two images exchanged, so swapping the states makes the
        // list match the screen; for example, dropping cell 0 on cell 2 swaps entries 0 and 2. A
        // drop outside every cell leaves toPosition at -1 and the list unchanged.
        if (toPosition != -1) {
            Collections.swap(imageStates, fromPosition, toPosition);
            System.out.println("qqqq===swap==from=" + tmpFrom + ",to=" + tmpTo + ",tmp=" + tmpPosition);

        }

        // Resets every index to -1 so the next drag starts clean; clearAnimation drops the dimming
        // kept by hideDragView.
        tmpPosition = -1;
        fromPosition = -1;
        toPosition = -1;
        lastToPosition = -1;
        clearAnimation();

        System.out.println("qqqqqqqq===onDragEnd==from=" + fromPosition + ",to=" + toPosition + ",tmpPos=" + tmpPosition);

        DraggableView dragV = dragHelper.draggableView;
        AnimatorSet animatorSet = new AnimatorSet();
        // Over 300 ms, the grid fades back from half to full opacity while the floating copy
        // slides from its drop point to the grabbed cell's position.
        ObjectAnimator viewAlphaUpAnim = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1.0f);
        ObjectAnimator dragXAnim = ObjectAnimator.ofFloat(dragV, "translationX", dragV.getX(), dragView.getX() - 0);
        ObjectAnimator dragYAnim = ObjectAnimator.ofFloat(dragV, "translationY", dragV.getY(), dragView.getY() - 0);

        dragXAnim.addListener(new FourGridAnimatorListener(this));

        animatorSet.playTogether(dragXAnim, dragYAnim, viewAlphaUpAnim);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.setDuration(300);
        animatorSet.start();

        // Clears the helper and shows the grabbed cell again while the animation started above
        // keeps running.
        dragHelper.reset();
        dragView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMoveEvent(float x, float y) {

    }

    @Override
    public void onMoveEvent(float dragX, float dragY, float x, float y) {
        // Finds the child that contains the finger point (x, y); dragX and dragY are not used. A
        // preview runs only when the hovered cell changes, so moving within one cell reloads
        // nothing.
        for (int i = 0; i < getChildCount(); ++i) {
            View child = this.getChildAt(i);
            if (AppUtils.isTouchInView(child, (int) x, (int) y, false)) {

                if (toPosition != i) {
                    lastToPosition = toPosition;
                    toPosition = i;
                    updateDragPosition(fromPosition, toPosition);
                }
                return;
            }
        }

        // The finger is over no cell, so the target is cleared and the grabbed cell gets its own
        // image back, hidden.
        lastToPosition = toPosition;
        toPosition = -1;
        updateDragPosition(fromPosition, fromPosition);

    }

    /**
     * Previews a swap without touching imageStates. First the previously hovered cell gets its own
     * image back; then view from shows state to, and view to shows state from. For example,
     * dragging 0 over 2 puts state 2 in view 0 and state 0 in view 2; moving on to 3 first
     * restores view 2, then exchanges 0 and 3. When from equals to, the grabbed cell shows itself
     * and is hidden.
     */
    private void updateDragPosition(int from, int to) {
        if (to < getChildCount()) {

            if (lastToPosition != -1) {
                refreshImage(lastToPosition, lastToPosition);
            }

            refreshImage(from, to);
            refreshImage(to, from);

            if (from == to) {
                this.getChildAt(from).setVisibility(View.INVISIBLE);
            } else {
                this.getChildAt(from).setVisibility(View.VISIBLE);
            }

        }

        System.out.println("qqqqFake===swap==from=" + from + ",to=" + to + ",tmp=" + tmpPosition + ",lastTo=" + lastToPosition);
    }

    /**
     * Shows the image of state pos2 in view pos1 through the image loader. Both branches choose
     * the URI the same way (edited, then source, then original), so when pos1 equals pos2 a cell
     * simply reloads its own image.
     */
    private void refreshImage(int pos1, int pos2) {
        if (pos1 == pos2) {
            ImageView imageView = imageViews.get(pos1);
            ImageOperationState state = imageStates.get(pos1);
            Uri uri;
            if (state.getEditedImageUriWithTag() != null) {
                uri = state.getEditedImageUriWithTag();
            } else if (state.getSourceImageUri() != null) {
                uri = state.getSourceImageUri();
            } else {
                uri = state.getOriginalUri();
            }
            ImageLoader.getInstance().displayImage(uri.toString(), imageView);
        } else {
            ImageView imageView = imageViews.get(pos1);
            ImageOperationState state = imageStates.get(pos2);

            Uri uri;
            if (state.getEditedImageUriWithTag() != null) {
                uri = state.getEditedImageUriWithTag();
            } else if (state.getSourceImageUri() != null) {
                uri = state.getSourceImageUri();
            } else {
                uri = state.getOriginalUri();
            }
            ImageLoader.getInstance().displayImage(uri.toString(), imageView);
        }
    }

    @Override
    public final DraggableView createDraggable(Bitmap bitmap, VelocityTracker velocityTracker, PointF downPoint, PointF dragViewDownPoint) {
        // The floating copy the helper moves is a SkewView built from the given bitmap, touch
        // points and velocity tracker.
        return new SkewView(getContext(), bitmap, velocityTracker, downPoint, dragViewDownPoint, this);
    }

    @AfterViews
    protected final void initImageViews() {
        // Builds the fixed-size list only once, after the four view fields are set; later calls
        // keep the first list.
        if (imageViews == null) {
            imageViews = Arrays.asList(new ImageView[]{imageView1, imageView2, imageView3, imageView4});
        }
    }

    /**
     * Shares the given list and shows each cell's original image, ignoring edits. The list needs
     * at least four entries, and initImageViews must already have run. A null list leaves the
     * views unchanged.
     */
    public void setData(List<ImageOperationState> list) {
        this.imageStates = list;
        if (imageStates != null) {
            for (int i = 0; i < imageViews.size(); ++i) {
                imageViews.get(i).setImageURI(imageStates.get(i).getOriginalUri());
            }
        }
    }

}
