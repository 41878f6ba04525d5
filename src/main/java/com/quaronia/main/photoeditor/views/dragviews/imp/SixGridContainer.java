/*
 * Shows six images in a grid and lets the user drag one cell onto another to swap their images.
 * setData stores the list of ImageOperationState, one per cell in cellViews order, and the drag
 * callbacks from DragHelper reorder it. findChildAt records the source cell and onMoveEvent tracks
 * the cell under the pointer, previewing the swap by reloading images. onDragEnd swaps the two
 * states in the list, resets the shared indices to -1 and animates the dragged copy back onto the
 * source cell.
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

import com.quaronia.common.views.GridViewSix;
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
import unnamed.SixGridDragEndListener;

@EViewGroup
public class SixGridContainer extends GridViewSix implements DragHelper.Host {
    @ViewById
    protected ImageView cellView1, cellView2, cellView3, cellView4, cellView5, cellView6;
    /**
     * Ordered cellView1 to cellView6, so cell index i shows imageStates index i. It stays null
     * until collectCellViews runs.
     */
    private List<ImageView> cellViews;
    private DragHelper<SixGridContainer> dragHelper = new DragHelper<>(this);
    /**
     * The caller's own list, kept by reference, so the swap in onDragEnd reorders it for the
     * caller as well.
     */
    private List<ImageOperationState> imageStates;
    /**
     * Holds the last bitmap decoded for the dragged image.
     */
    private Bitmap viewBitmap;
    private View selectedView;
    /**
     * -1 means no cell: fromIndex is the drag source and toIndex the cell currently under the
     * pointer.
     */
    private int fromIndex = -1, toIndex = -1;
    private int tmpPos = -1;
    /**
     * The previous target, whose own image must be restored when the pointer moves on to another
     * cell.
     */
    private int lastTo = -1;

    public static DragHelper getDragHelper(SixGridContainer six) {
        return six.dragHelper;
    }

    public static View getSelectedView(SixGridContainer six) {
        return six.selectedView;
    }

    public SixGridContainer(Context context) {
        super(context);
        // Two density-independent pixels between cells.
        setSpacing(DisplayUtils.dp(2.0f));
    }

    public SixGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSpacing(DisplayUtils.dp(2.0f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the drag helper, and its return value tells Android whether this
        // view keeps receiving the gesture.
        return dragHelper.handleTouch(event);
    }

    @Override
    public final View findChildAt(int x, int y) {
        System.out.println("qqqqqqqqqq===" + getChildCount());
        // The first cell whose bounds contain the point becomes the drag source, and its index
        // becomes fromIndex. The method returns null when no cell contains the point.
        for (int i = 0; i < getChildCount(); i++) {
            View v = cellViews.get(i);
            if (AppUtils.isPointInView(v, x, y, false)) {
                selectedView = v;
                fromIndex = i;
                return selectedView;
            }
        }
        return null;
    }

    @Override
    public final ViewGroup getOverlayParent() {
        return null;
    }

    @Override
    public final void onDragStart() {
        // Fades the whole grid to half opacity over 500 ms. Fill-after holds it at 0.5 until
        // clearAnimation in onDragEnd. The source cell is hidden so that only the dragged copy
        // shows its image.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        startAnimation(alphaAnimation);
        selectedView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final Bitmap renderDragBitmap(Bitmap bitmap) {
        // Uses the same URI order as reloadImage: the tagged edited URI, else the edited URI, else
        // the original. The image is decoded scaled to the source cell's size.
        ImageOperationState state = imageStates.get(fromIndex);
        Uri uri = null;
        if (null != state.getEditedImageUriWithTag()) {
            uri = state.getEditedImageUriWithTag();
        } else if (null != state.getEditedImageUri()) {
            uri = state.getEditedImageUri();
        } else {
            uri = state.originalUri;
        }
        viewBitmap = AppUtils.decodeScaledBitmap(uri, selectedView.getWidth(), selectedView.getHeight(),
                getContext());
        System.out.println("qqqqqqqqq====bitmap w= " + viewBitmap.getWidth() + ", bitmap h ="
                + viewBitmap.getHeight() + ",view w=" + selectedView.getWidth() + "view h=" + selectedView.getHeight());
        return null;
    }

    @Override
    public final void onDragEnd() {
        // Commits the swap only when the pointer ended over a cell; toIndex -1 means the image was
        // released outside and the order is kept. For example, from 0 to 4 swaps states 0 and 4,
        // whose images the preview already shows.
        int tmp = fromIndex;
        int tmpA = toIndex;
        if (tmpA != -1) {
            Collections.swap(imageStates, tmp, tmpA);
            System.out.println("qqqq===swap==from=" + tmp + ",to=" + tmpA + ",tmp=" + tmpPos);
        }

        // The indices are cleared here, but selectedView is kept because the animation below still
        // needs its position.
        tmpPos = -1;
        fromIndex = -1;
        toIndex = -1;
        lastTo = -1;
        // Removes the fill-after fade, and the alpha animator then brings the grid from 0.5 back
        // to 1.
        clearAnimation();
        System.out.println("qqqqqqqq===onDragEnd==from=" + fromIndex + ",to=" + toIndex + ",tmpPos=" + tmpPos);

        final DraggableView dragging = dragHelper.draggable;
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator aAlpha = ObjectAnimator.ofFloat(this, "alpha", .5f, 1f);
        // Over 300 ms, moves the dragged copy from where it was dropped back onto the source cell.
        // The end listener is attached to the X animator only.
        ObjectAnimator aX = ObjectAnimator.ofFloat(dragging, "translationX", dragging.getX(),
                selectedView.getX());
        ObjectAnimator aY = ObjectAnimator.ofFloat(dragging, "translationY", dragging.getY(),
                selectedView.getY());

        aX.addListener(new SixGridDragEndListener(this));
        as.playTogether(aX, aY, aAlpha);
        as.setInterpolator(new FastOutSlowInInterpolator());
        as.setDuration(300);
        as.start();
        // Runs as soon as the animation starts, not when it finishes. The source cell is shown
        // again at the same moment.
        dragHelper.endDrag();
        selectedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMoveEvent(float rawX, float rawY) {
    }

    @Override
    public void onMoveEvent(float rawX, float rawY, float x, float y) {
        // Hit-tests the local pointer position against the children in child order. A preview
        // refresh happens only when the target changes, and the old target is remembered in
        // lastTo. For example, with source 0, moving from cell 2 to cell 3 gives lastTo 2 and
        // toIndex 3.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (AppUtils.isPointInView(child, (int) x, (int) y, false)) {
                if (toIndex != i) {
                    lastTo = toIndex;
                    toIndex = i;
                    updateDragPreview(fromIndex, toIndex);
                }
                return;
            }
        }

        // pointer is outside every cell: show the original arrangement again
        lastTo = toIndex;
        toIndex = -1;
        // Passing the source index twice restores its own image and hides it again. This runs on
        // every move outside the cells, not only on a change.
        updateDragPreview(fromIndex, fromIndex);
    }

    private void updateDragPreview(int from, int to) {
        if (to < getChildCount()) {
            // Restores the previous target first, so at most one pair looks swapped. With from 0,
            // to 3 and lastTo 2: cell 2 shows its own image again, cell 0 shows state 3 and cell 3
            // shows state 0.
            if (lastTo != -1) {
                reloadImage(lastTo, lastTo);
            }
            reloadImage(from, to);
            reloadImage(to, from);
            // Equal indices mean no target, so the source stays hidden as at drag start. Otherwise
            // it is shown holding the target's image.
            if (from == to) {
                getChildAt(from).setVisibility(View.INVISIBLE);
            } else {
                getChildAt(from).setVisibility(View.VISIBLE);
            }

        }
        System.out.println("qqqqFake===swap==from=" + from + ",to=" + to + ",tmp=" + tmpPos + ",lastTo=" + lastTo);
    }

    // Loads into cell "from" the image of state "to" (its own image when both are equal).
    private void reloadImage(int from, int to) {
        if (from == to) {
            ImageView fromV = cellViews.get(from);
            ImageOperationState fromS = imageStates.get(from);
            Uri fromUri = null;
            if (null != fromS.getEditedImageUriWithTag()) {
                fromUri = fromS.getEditedImageUriWithTag();
            } else if (null != fromS.getEditedImageUri()) {
                fromUri = fromS.getEditedImageUri();
            } else {
                fromUri = fromS.originalUri;
            }
            // ImageLoader loads the image from the URI string and puts it into the view once it is
            // ready.
            ImageLoader.getInstance().displayImage(fromUri.toString(), fromV);
        } else {
            ImageView toV = cellViews.get(from);
            ImageOperationState toS = imageStates.get(to);
            Uri toUri = null;
            if (null != toS.getEditedImageUriWithTag()) {
                toUri = toS.getEditedImageUriWithTag();
            } else if (null != toS.getEditedImageUri()) {
                toUri = toS.getEditedImageUri();
            } else {
                toUri = toS.originalUri;
            }
            ImageLoader.getInstance().displayImage(toUri.toString(), toV);
        }
    }

    @Override
    public final DraggableView createDraggable(Bitmap bitmap, VelocityTracker velocityTracker,
                                               PointF midDrag, PointF midRef) {
        // The drag copy receives this container along with the bitmap and touch data.
        DraggableView view = new SkewView(getContext(), bitmap, velocityTracker, midDrag, midRef, this);
        return view;
    }

    @AfterViews
    protected final void collectCellViews() {
        // The null check makes repeat calls keep the first list, which Arrays.asList fixes at six
        // entries.
        if (cellViews == null) {
            cellViews = Arrays.asList(cellView1, cellView2, cellView3, cellView4, cellView5, cellView6);
        }
    }

    public void setData(List<ImageOperationState> images) {
        this.imageStates = images;
        // A null list only clears the reference and leaves the shown images. Otherwise cellViews
        // must already be collected, and the list needs at least six entries or get throws
        // IndexOutOfBoundsException. Only original URIs are shown here, while drag previews prefer
        // edited URIs.
        if (this.imageStates != null) {
            for (int i = 0; i < cellViews.size(); i++) {
                ImageView iv = cellViews.get(i);
                ImageOperationState state = imageStates.get(i);
                iv.setImageURI(state.originalUri);
            }
        }
    }
}
