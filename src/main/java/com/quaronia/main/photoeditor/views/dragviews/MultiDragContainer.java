/*
 * Container whose DragItemView children can be reordered by dragging in edit mode. dragItems lines
 * up with the children by index, and itemData holds the states they show. A long press enters edit
 * mode and shows every delete button. In edit mode, touches go to DragViewController, which calls
 * back in order: findDraggableChildAt picks the start cell, onDragStarted hides it, setDragBounds
 * tracks and highlights the hovered cell, and onDragReleased swaps the shown data and itemData.
 * The release step then reports the move and animates the floating view back onto the start cell.
 * Outside edit mode, a press records the cell index for the click listener; a click in edit mode
 * only leaves it.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dragutil.ViewHitUtils;

public abstract class MultiDragContainer extends FrameLayout implements DragViewController.DragHost {
    /**
     * Read with the same index as getChildAt, so it needs at least as many entries as there are
     * children, and each entry is cast to DragItemView.
     */
    protected List<ItemBinder> dragItems;

    /**
     * Reordered in place by swapData when a drag is dropped on another cell.
     */
    protected List<ImageOperationState> itemData;
    /**
     * Set only by the three-argument constructor and handed out as the parent of the floating
     * view; null with the other constructors.
     */
    private ViewGroup dragContainer;

    public MultiDragContainer(Context context) {
        super(context);
        initGestures(context);
    }

    private DragViewController<MultiDragContainer> dragHelper = new DragViewController<>(this);
    /**
     * Cell where the drag began, set by findDraggableChildAt. All four indices go back to -1 on
     * release.
     */
    private int startIndex = -1;
    /**
     * Cell under the finger, or -1 when the finger is over no cell; previousIndex holds its prior
     * value so that cell's highlight and data can be reset.
     */
    private int targetIndex = -1;
    private int dragIndex = -1;
    private int previousIndex = -1;
    /**
     * True from release until the next drag starts.
     */
    private boolean settling = false;
    private boolean canDrag = true;
    private DragItemClickListener dragItemClickListener;
    /**
     * When true, onTouchEvent skips edit-mode and press handling and leaves the event to
     * FrameLayout.
     */
    protected boolean disabled = false;
    private boolean editMode = false;
    /**
     * -1 when the last press outside edit mode hit no cell.
     */
    private int pressedIndex = -1;

    protected GestureDetector gestureDetector;
    private TapListener tapListener;

    private final static String TAG = MultiDragContainer.class.getSimpleName();
    private View dragTarget;

    private void initGestures(Context context) {
        tapListener = new TapListener();
        // The last argument makes the detector ignore multi-touch.
        gestureDetector = new GestureDetector(context, tapListener, null, true);

        setClickable(true);
        setLongClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // A click in edit mode only leaves edit mode and reports no item click.
                    editMode = false;
                    setEditMode(editMode);
                    return;
                }

                if (dragItemClickListener != null) {
                    // pressedIndex comes from the last ACTION_DOWN outside edit mode. The view
                    // passed is the pressed cell, or null when no cell was pressed.
                    dragItemClickListener.onItemClick(getChildAt(pressedIndex), pressedIndex);
                }
            }
        });

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                editMode = true;
                for (int i = 0; i < getChildCount(); i++) {
                    ((DragItemView) dragItems.get(i)).setDeleteLayoutVisible(true);
                }
                if (dragItemClickListener != null) {
                    dragItemClickListener.onDragStarted();
                }
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    public MultiDragContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initGestures(context);
    }

    public MultiDragContainer(Context context, AttributeSet attributeSet, ViewGroup dragContainer) {
        this(context, attributeSet);
        this.dragContainer = dragContainer;
        initGestures(context);
    }

    public MultiDragContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initGestures(context);
    }

    /**
     * 把 targetIndex 的 data 数据设置到 index data 上
     */
    private void bindItem(int index, int targetIndex) {
        if (index == targetIndex) {
            dragItems.get(index).setData(itemData.get(index));
            return;
        }
        dragItems.get(index).setData(itemData.get(targetIndex));

    }

    private void updateHighlight(int startIndex, int targetIndex) {
        // Example: drag from 0 over 2, then over 3. At 3, previousIndex is 2, so cell 2 loses its
        // highlight and cell 3 gains it. Moving back over 0 clears the highlight, since the start
        // cell is never highlighted.
        if (targetIndex < getChildCount()) {
            // 取消 previousIndex 背景的显示
            if (previousIndex != -1) {
                ((DragItemView) (getChildAt(previousIndex))).setBgVisible(false);
            }
            if (startIndex == targetIndex) { // 回到了起始位置
                ((DragItemView) (getChildAt(targetIndex))).setBgVisible(false);
            } else {
                ((DragItemView) (getChildAt(targetIndex))).setBgVisible(true);
            }
        }
    }

    /**
     * 交换 index 与 targetIndex 的数据，并更新显示状态
     */
    private void swapItems(int index, int targetIndex) {
        if (targetIndex < getChildCount()) {
            // 先还原 previousIndex 的数据
            if (previousIndex != -1) {
                // Cell previousIndex first gets its own data back, undoing any earlier display
                // swap.
                bindItem(previousIndex, previousIndex);
            }
            bindItem(index, targetIndex);
            bindItem(targetIndex, index);
            if (index == targetIndex) {
                getChildAt(index).setVisibility(View.INVISIBLE);
            } else {
                getChildAt(index).setVisibility(View.VISIBLE);
                ((DragItemView) getChildAt(targetIndex)).setBgVisible(false);
            }
        }
    }

    /**
     * 重新设置渲染 view 的位置
     */
    @Override
    public void onDragReleased() {
        try {
            // -1 means the drag was released over no cell, which is treated as a drop back onto
            // the start cell.
            if (targetIndex == -1) {
                swapItems(startIndex, startIndex);
            } else {
                swapItems(startIndex, targetIndex);
            }
            // swapData ignores -1, so itemData changes only when the item is dropped on another
            // cell.
            swapData(startIndex, targetIndex);

            if (dragItemClickListener != null) {
                // The listener gets -1 as the target when the drop was outside every cell. The
                // indices are still intact here because they are reset only below.
                dragItemClickListener.onItemMoved(startIndex, targetIndex);
            }

            settling = true;

            // Reset before the animation starts, so a new drag begins from a clean state.
            dragIndex = -1;
            startIndex = -1;
            targetIndex = -1;
            previousIndex = -1;

            clearAnimation();

            final DraggableView view = dragHelper.getDraggableView();
            AnimatorSet set = new AnimatorSet();

            // The floating view and the start cell both fade from half to full opacity while the
            // floating view slides onto the start cell.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f);
            ObjectAnimator alphaTarget = ObjectAnimator.ofFloat(dragTarget, "alpha", 0.5f, 1.0f);

            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    view.getX(),
                    dragTarget.getX() - view.getXTranslation()
            );

            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(
                    view,
                    "translationY",
                    view.getY(),
                    dragTarget.getY() - view.getYTranslation()
            );

            // 动画结束后结束拖拽并显示目标 view
            objectAnimatorX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Ending the drag and showing the start cell are tied only to the X animator;
                    // the Y animator has the same duration.
                    dragHelper.endDrag();
                    dragTarget.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            set.playTogether(objectAnimatorX, objectAnimatorY, alphaAnimator, alphaTarget);
            set.setInterpolator(new FastOutSlowInInterpolator());
            set.setDuration(300);
            set.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public DraggableView createDraggableView(Bitmap bitmap, VelocityTracker tracker, PointF layoutCoordsIn, PointF touchPosIn) {
        // Every drag uses a SkewView as its floating view.
        return new SkewView(getContext(), bitmap, tracker, layoutCoordsIn, touchPosIn, this);
    }

    @Override
    public void onDragStarted() {
        // Hides the start cell so only the floating copy is seen, and clears any leftover
        // highlights.
        dragTarget.setVisibility(View.INVISIBLE);
        settling = false;
        for (int i = 0; i < getChildCount(); i++) {
            ((DragItemView) dragItems.get(i)).setBgVisible(false);
        }
    }

    @Override
    public View findDraggableChildAt(int x, int y) {
        // The first child containing the point wins; it is remembered as dragTarget and startIndex
        // for the release step.
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (ViewHitUtils.isPointInView(child, x, y, false)) {
                dragTarget = child;
                startIndex = i;
                return child;
            }
        }
        return null;
    }

    @Override
    public void onDragOffset(float x, float y) {

    }

    @Override
    public void setDragBounds(float x, float y, float dragX, float dragY) {
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (ViewHitUtils.isPointInView(child, (int) dragX, (int) dragY, false)) {
                // Work is done only when the hovered cell changes. Once targetIndex equals i,
                // further moves over the same cell do nothing.
                if (targetIndex != i) { // 前后不相等，表示在拖动过程中 index 已经移动了，
                    previousIndex = targetIndex;
                    targetIndex = i;
                    updateHighlight(startIndex, targetIndex);
                }
                return;
            }
        }
        // Over no cell: the target becomes -1, and calling updateHighlight with the start index on
        // both sides clears the previous highlight without adding one.
        previousIndex = targetIndex;
        targetIndex = -1;
        updateHighlight(startIndex, startIndex);
    }

    public List<Matrix> getAllChildImageMatrix() {
        List<Matrix> matriceList = new ArrayList<>();
        for (int i = 0; i < dragItems.size(); ++i) {
            matriceList.add(((DragItemView) dragItems.get(i)).getImageMatrix());
            ((DragItemView) dragItems.get(i)).getFeedRect();
        }
        return matriceList;
    }

    public List<FeedRect> getChildrenFeedRect() {
        List<FeedRect> feedRectList = new ArrayList<>();
        for (int i = 0; i < dragItems.size(); ++i) {
            FeedRect feedRect = ((DragItemView) dragItems.get(i)).getFeedRect();
            feedRectList.add(feedRect);
        }
        return feedRectList;
    }

    @Override
    public ViewGroup getContainerForDraggableView() {
        return dragContainer;
    }

    @Override
    public Bitmap processDragBitmap(Bitmap bitmap) {
        // Stretches the bitmap by 16 pixels in each dimension without filtering; for example,
        // 200×150 becomes 216×166.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        return Bitmap.createScaledBitmap(bitmap, width + 16, height + 16, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checked in order: disabled first, then edit mode, then normal press tracking.
        if (disabled) {
            return super.onTouchEvent(event);
        } else if (editMode) {
            gestureDetector.onTouchEvent(event);
            // The gesture detector also sees these events, so a confirmed single tap leaves edit
            // mode; the drag controller's result is what gets returned.
            return dragHelper.handleTouchEvent(event);
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedIndex = -1;
                float x1 = event.getX();
                float y1 = event.getY();
                // The loop does not stop at the first hit, so with overlapping children the last
                // matching index is kept.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (ViewHitUtils.isPointInView(child, (int) x1, (int) y1, false)) {
                        pressedIndex = i;
                    }
                }
            }
            return super.onTouchEvent(event);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 对调 index 与 targetIndex 的数据，在 swapItems 之后被调用
     */
    private void swapData(int index, int targetIndex) {
        if (targetIndex == -1) {
            return;
        }
        Collections.swap(itemData, index, targetIndex);
    }

    public void setOnDragItemClickListener(DragItemClickListener dragItemClickListener) {
        this.dragItemClickListener = dragItemClickListener;
    }


    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Both branches return false, so the tap is never reported as consumed.
            if (isEditMode()) {
                setEditMode(false);
                return false;
            }
            return false;
        }
    }

    /**
     * Iterates over dragItems, so itemData needs at least that many entries. A null list is
     * stored, but no cell is updated.
     */
    public void setData(List<ImageOperationState> data) {
        this.itemData = data;
        if (this.itemData != null) {
            for (int i = 0; i < dragItems.size(); i++) {
                dragItems.get(i).setData(itemData.get(i));
            }
        }
    }

    /**
     * Shows or hides every delete button to match the mode and clears all highlights.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        for (int i = 0; i < getChildCount(); i++) {
            ((DragItemView) dragItems.get(i)).setDeleteLayoutVisible(editMode);
            ((DragItemView) dragItems.get(i)).setBgVisible(false);
        }
    }
}
