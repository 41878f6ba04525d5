/*
 * Hosts story stickers as full-size child views and turns touches into moves, rotations, scales,
 * selections and deletions of the selected sticker's matrix. The stickers list and the child views
 * are kept in the same order, and each view is tagged with its StoryStickerState so
 * findViewWithTag links the two; the last list entry is the front-most view. onTouchEvent
 * hit-tests to pick a sticker and hands the event to StickerGestureController, whose callbacks
 * edit the selected sticker. handleTouchEnd then clears the selection on up or cancel. Dragging
 * into the delete zone animates the sticker toward delIconRect, releasing there removes it, and
 * callers poll isDirty to learn that the list changed.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Array;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.HitTestRect;
import unnamed.Logger;
import unnamed.StickerGestureController;
import unnamed.StickerMatrixAnimation;
import unnamed.StoryStickerState;

public class GestureContainerLayout extends FrameLayout {
    private static final String TAG = GestureContainerLayout.class.getSimpleName();

    private StickerGestureController gestureController;
    private List<StoryStickerState> stickers;
    private StoryStickerState selectedSticker;
    private StoryBaseStickerView selectedView;
    private ContainerListener containerListener;
    /**
     * Position of the selected sticker in stickers, or -1 when none; after selectAt it is the last
     * index because the sticker has been moved to the end.
     */
    private int selectedIndex;
    /**
     * Screen rectangle of the delete icon; its center is the target of both delete-zone
     * animations, so setDelIconRect must be called before a drag can reach the zone.
     */
    private RectF delIconRect;

    /**
     * When true, dispatchTouchEvent and onTouchEvent ignore touches entirely.
     */
    private boolean inEditMode = false;
    /**
     * Set on the first change of a gesture so onStickerChanged fires once per gesture;
     * handleTouchEnd resets it.
     */
    private boolean modified;

    //list has changed
    private boolean dirty = false;
    /**
     * True while the finger is inside the area reported by isInsideEditArea; rotation, scaling and
     * translation are suspended while it holds, and releasing with it set deletes the sticker.
     */
    private boolean overDeleteIcon = false;

    public GestureContainerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selectedIndex = -1;
        stickers = new LinkedList<>();
        StickerGestureController.GestureListener stickerGestureListener = new StickerGestureController.GestureListener() {
            @Override
            public boolean onSwipe(int mode) {
                // Swipes switch edit mode only when no sticker is selected: mode 1 reports false
                // and mode 2 reports true to the listener, and any other mode is left unconsumed.
                boolean consumed = false;
                if (selectedSticker == null && containerListener != null) {
                    if (mode == 1) {
                        containerListener.onEditModeChanged(false);
                        consumed = true;
                    } else if (mode == 2) {
                        containerListener.onEditModeChanged(true);
                        consumed = true;
                    }
                }
                return consumed;
            }

            @Override
            public boolean onRotate(float degree, float pivotX, float pivotY) {
                boolean consumed = false;
                if (selectedSticker != null && !overDeleteIcon) {
                    selectedSticker.getMatrix().postRotate(degree, pivotX, pivotY);
                    selectedView.invalidate();
                    consumed = true;
                    if (!modified) {
                        modified = true;
                        containerListener.onStickerChanged();
                    }
                }
                return consumed;
            }

            @Override
            public boolean onScale(float scalar, float pivotX, float pivotY) {
                boolean consumed = false;
                // canScale lets the sticker refuse a factor, in which case the gesture is left
                // unconsumed and the matrix untouched.
                if (selectedSticker != null && !overDeleteIcon && selectedSticker.canScale(scalar, pivotX, pivotY)) {
                    selectedSticker.getMatrix().postScale(scalar, scalar, pivotX, pivotY);
                    selectedView.invalidate();
                    consumed = true;
                    if (!modified) {
                        modified = true;
                        containerListener.onStickerChanged();
                    }
                }
                return consumed;
            }

            @Override
            public boolean onMove(MotionEvent event, float dx, float dy) {
                boolean consumed = false;
                if (selectedSticker != null) {
                    // A point the listener places inside its area counts as over the delete icon;
                    // everywhere else the sticker follows the finger.
                    if (!containerListener.isInsideEditArea(event.getX(), event.getY())) {
                        if (overDeleteIcon) {
                            overDeleteIcon = false;
                            // On leaving the zone this move event only starts the return
                            // animation; translation resumes with the next move.
                            animateOutOfDeleteZone();
                        } else {
                            // A leftover animation matrix would be drawn instead of the real
                            // matrix, so it is dropped before the first translation after an
                            // animation.
                            if (selectedSticker.getAnimMatrix() != null) {
                                selectedSticker.setAnimMatrix(null);
                                GestureContainerLayout.this
                                        .findViewWithTag(selectedSticker).clearAnimation();
                            }
                            selectedSticker.getMatrix().postTranslate(dx, dy);
                            selectedView.invalidate();
                        }
                    } else {
                        if (!overDeleteIcon) {
                            overDeleteIcon = true;
                            animateIntoDeleteZone();
                        }
                    }

                    consumed = true;
                    if (!modified) {
                        modified = true;
                        containerListener.onStickerChanged();
                    }
                }
                return consumed;
            }

            @Override
            public boolean onSingleTapConfirmed() {
                // A tap on empty space or on a text sticker reports onStickerDeleted with the
                // selected state, which is null when nothing was hit; a text sticker is then
                // removed from both the views and the list. The tap is consumed in every case and
                // the selection index is cleared.
                boolean consumed = true;
                Logger.log(TAG, "inside onSingleTapConfirmed >>>>>>>");
                if (containerListener != null && (selectedSticker == null ||
                        selectedSticker.type == StoryStickerState.StickerType.TEXT)) {
                    containerListener.onStickerDeleted(selectedSticker);
                    if (selectedSticker != null) {
                        removeView(findViewWithTag(selectedSticker));
                        stickers.remove(selectedIndex);
                    }
                }
                selectedIndex = -1;
                return consumed;
            }
        };

        gestureController = new StickerGestureController(getContext(), stickerGestureListener);
    }

    public GestureContainerLayout(Context context) {
        this(context, null, 0);
    }

    public GestureContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Makes the sticker at index the selection and moves it to the top of the z-order, keeping
     * list order equal to child order. With three stickers and index 0, selectedIndex becomes 2,
     * the view is brought to front and the state is moved from position 0 to the end, so
     * stickers.get(2) is again the selected one. Any failure, such as a bad index, is only logged.
     */
    private void selectAt(int index) {
        try {
            selectedSticker = stickers.get(index);
            selectedView = (StoryBaseStickerView) findViewWithTag(selectedSticker);
            selectedIndex = stickers.size() - 1;
            if (index != selectedIndex) {
                bringChildToFront(selectedView);

                // Before API level 19, bringChildToFront does not itself relayout and redraw the
                // parent, so both are requested here.
                if (Build.VERSION.SDK_INT < 19) {
                    requestLayout();
                    invalidate();
                }
                stickers.add(stickers.remove(index));
            }
            dirty = true;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Plays the sticker back from the shrunken delete-icon pose to its real matrix over 200 ms
     * while fading from 0.6 to full alpha. It computes the same end pose as animateIntoDeleteZone
     * and runs the ranges in reverse.
     */
    private void animateOutOfDeleteZone() {
        try {
            selectedSticker.setAnimMatrix(null);
            selectedView.clearAnimation();
            selectedView.invalidate();

            RectF closebounds = selectedSticker.getMappedBounds();
            if (closebounds != null) {
                Matrix matEnd = new Matrix();
                matEnd.set(selectedSticker.getMatrix());

                // Factor that makes the longer side of the mapped bounds 150 units: a sticker
                // spanning 300 by 200 on screen gives 0.5.
                float scale = 150.0F / Math.max(closebounds.width(), closebounds.height());
                matEnd.postScale(scale, scale, closebounds
                        .centerX(), closebounds.centerY());

                RectF mappingRect = new RectF();
                matEnd.mapRect(mappingRect, new RectF(selectedSticker.getBounds()));

                float px = delIconRect.centerX();
                float py = delIconRect.centerY();

                float cx = mappingRect.centerX();
                float cy = mappingRect.centerY();

                // Offset that brings the center of the scaled sticker onto the center of the
                // delete icon.
                float dx = px - cx;
                float dy = py - cy;
                matEnd.postTranslate(dx, dy);

                RectF dstRect = new RectF();
                matEnd.mapRect(dstRect, new RectF(selectedSticker.getBounds()));

                Matrix current = new Matrix(selectedSticker.getMatrix());
                // The animation works on this copy, and because the copy is set as the anim
                // matrix, the view draws through it instead of the real matrix until it is
                // cleared.
                selectedSticker.setAnimMatrix(current);

                StickerMatrixAnimation animation = new StickerMatrixAnimation(selectedView, current);
                // Ratio of the end pose's mapped width to the current mapped width, used as the
                // far end of the scale range.
                scale = dstRect.width() / closebounds.width();
                animation.setScaleRange(scale, 1.0f, closebounds.centerX(), closebounds.centerY());
                animation.setTranslateRange(dx, dy, 0, 0);
                animation.setAlphaRange(.6f, 1.0f);
                animation.setDuration(200);
                selectedView.startAnimation(animation);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Shrinks the sticker toward the delete icon over 300 ms: scale goes from 1 to the end-pose
     * ratio, translation goes from zero to the offset onto the icon center, and alpha goes from 1
     * to 0.6. A previous animation on the view is cleared first so it stops before this one
     * starts.
     */
    private void animateIntoDeleteZone() {
        try {
            selectedView.clearAnimation();
            selectedSticker.setAnimMatrix(null);
            selectedView.invalidate();

            RectF closebounds = selectedSticker.getMappedBounds();
            if (closebounds != null) {
                Matrix matEnd = new Matrix();
                matEnd.set(selectedSticker.getMatrix());

                float scale = 150.0F / Math.max(closebounds.width(), closebounds.height());
                matEnd.postScale(scale, scale, closebounds
                        .centerX(), closebounds.centerY());

                RectF mappingRect = new RectF();
                matEnd.mapRect(mappingRect, new RectF(selectedSticker.getBounds()));

                float px = delIconRect.centerX();
                float py = delIconRect.centerY();

                float cx = mappingRect.centerX();
                float cy = mappingRect.centerY();

                float dx = px - cx;
                float dy = py - cy;
                matEnd.postTranslate(dx, dy);

                RectF dstRect = new RectF();
                matEnd.mapRect(dstRect, new RectF(selectedSticker.getBounds()));

                Matrix current = new Matrix(selectedSticker.getMatrix());
                selectedSticker.setAnimMatrix(current);

                StickerMatrixAnimation animation = new StickerMatrixAnimation(selectedView, current);
                scale = dstRect.width() / closebounds.width();
                animation.setScaleRange(1.0f, scale, closebounds.centerX(), closebounds.centerY());
                animation.setTranslateRange(0, 0, dx, dy);
                animation.setAlphaRange(1.0f, .6f);
                animation.setDuration(300);
                selectedView.startAnimation(animation);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public StickerGestureController getController() {
        return gestureController;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In edit mode the event is reported as unhandled without reaching the children or
        // onTouchEvent.
        return !inEditMode && super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (inEditMode) {
            return false;
        }
        boolean consume = false;
        try {
            // Hit-testing happens only when nothing is selected, on the first finger down or when
            // a second finger lands, so a selection lasts for the whole gesture.
            if (selectedIndex == -1 && stickers.size() > 0) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float[] pointer = new float[2];
                    pointer[0] = event.getX();
                    pointer[1] = event.getY();
                    float[] mappedPoints = new float[2];
                    // Walks from the end of the list, which is the front-most view, so a sticker
                    // drawn above wins over one it overlaps.
                    for (int i = stickers.size() - 1; i >= 0; i--) {
                        StoryStickerState sticker = stickers.get(i);

                        StoryBaseStickerView stickerView = (StoryBaseStickerView) findViewWithTag(sticker);
                        // prepare lets the view refresh the state's bounds and inverted matrix
                        // before they are read.
                        stickerView.prepare();

                        Rect bounds = stickerView.getStoryStickerState().getBounds();
                        Matrix inverted = stickerView.getStoryStickerState().getInvertedMatrix();
                        // Maps the touch point back into the sticker's untransformed coordinates,
                        // where a plain bounds check is enough.
                        inverted.mapPoints(mappedPoints, pointer);
                        if (bounds != null && bounds
                                .contains((int) mappedPoints[0], (int) mappedPoints[1])) {
                            selectAt(i);
                            break;
                        }
                    }
                } else if (event.getPointerCount() >= 2 && event.getActionMasked() == MotionEvent
                        .ACTION_POINTER_DOWN) {
                    float[] pointer0 = new float[2];
                    pointer0[0] = event.getX(0);
                    pointer0[1] = event.getY(0);
                    float[] pointer1 = new float[2];
                    pointer1[0] = event.getX(1);
                    pointer1[1] = event.getY(1);
                    int[] dims = new int[2];
                    dims[0] = 2;
                    dims[1] = 2;
                    // A float[2][2] holding one mapped point per finger.
                    float[][] mappedPoints = (float[][]) Array.newInstance(float.class, dims);
                    for (int i = stickers.size() - 1; i >= 0; i--) {
                        StoryStickerState element = stickers.get(i);

                        StoryBaseStickerView elementView = (StoryBaseStickerView) findViewWithTag(element);
                        elementView.prepare();

                        Rect bounds = elementView.getStoryStickerState().getBounds();
                        Matrix inverted = elementView.getStoryStickerState().getInvertedMatrix();
                        inverted.mapPoints(mappedPoints[0], pointer0);
                        inverted.mapPoints(mappedPoints[1], pointer1);
                        if (bounds != null) {
                            HitTestRect rect = new HitTestRect(bounds.left, bounds.top, bounds.width(),
                                    bounds.height());
                            // With two fingers the sticker is chosen by HitTestRect.hitTest on
                            // both mapped points.
                            if (rect.hitTest(mappedPoints[0][0], mappedPoints[0][1],
                                    mappedPoints[1][0], mappedPoints[1][1])) {
                                selectAt(i);
                                break;
                            }
                        }
                    }
                }
            }

            // The controller calls back into the listener above, so any selection made here is in
            // place before those callbacks run.
            consume = gestureController.onTouch(this, event);

            // Runs after the controller so the controller still sees the up or cancel event while
            // the selection exists.
            handleTouchEnd(event);
        } catch (Exception e) {
            ErrorLogger.log(e);
            consume = false;
        }
        return consume;
    }

    /**
     * On up or cancel, deletes the selected sticker if it was released over the delete zone and
     * tells the listener the touch ended. It then resets all per-gesture state, even when those
     * steps throw.
     */
    private void handleTouchEnd(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() ==
                MotionEvent.ACTION_CANCEL) {
            try {
                if (selectedIndex != -1) {
                    if (overDeleteIcon) {
                        removeView(findViewWithTag(stickers.get(selectedIndex)));
                        stickers.remove(selectedIndex);
                        dirty = true;
                    }
                    containerListener.onTouchReleased();
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            modified = false;
            overDeleteIcon = false;
            selectedIndex = -1;
            selectedSticker = null;
            selectedView = null;
        }
    }

    /**
     * Adds, refreshes or removes a text sticker after editing, depending on whether the list
     * already holds the state. Empty text never gets a view: a new empty sticker is dropped and an
     * existing one is removed. Afterwards edit mode is turned off and the list is marked dirty,
     * unless a step threw.
     */
    public void updateSticker(StoryStickerState sticker) {
        try {
            if (!stickers.contains(sticker)) {
                if (!TextUtils.isEmpty(sticker.getText())) {
                    stickers.add(sticker);
                    addTextSticker(sticker);
                }
            } else {
                StoryBaseStickerView stickerView = (StoryBaseStickerView) findViewWithTag(sticker);
                if (TextUtils.isEmpty(sticker.getText())) { //remove if text sticker is empty
                    removeView(stickerView);
                    stickers.remove(sticker);
                } else {
                    stickerView.setStoryStickerState(sticker);
                }
            }
            setInEditMode(false);
            dirty = true;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void setInEditMode(boolean mode) {
        this.inEditMode = mode;
    }

    public List<StoryStickerState> getStickerList() {
        // Returns the live list, not a copy, so changes made through it bypass the child views.
        return this.stickers;
    }

    /**
     * Replaces all stickers: views and list are cleared first, and a null or empty argument leaves
     * the container empty. Otherwise the entries are copied into the internal list and get fresh
     * views in list order.
     */
    public void setStickerList(List<StoryStickerState> stickers) {
        this.removeAllViews();
        this.stickers.clear();
        if (stickers == null || stickers.size() == 0) {
            return;
        }
        this.stickers.addAll(stickers);
        addStickerViews();
    }

    private void addStickerViews() {
        for (StoryStickerState state : this.stickers) {
            // Only TEXT and IMAGE states get a view.
            if (state.type == StoryStickerState.StickerType.TEXT) {
                addTextSticker(state);
            } else if (state.type == StoryStickerState.StickerType.IMAGE) {
                addImageStickerView(state);
            }
        }
    }

    private void addTextSticker(StoryStickerState state) {
        StoryTextStickerView textStickerView = new StoryTextStickerView(getContext());
        // Every sticker view fills the container; its position comes from the matrix applied when
        // drawing, not from layout.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textStickerView.setLayoutParams(params);
        textStickerView.setStoryStickerState(state);
        // The tag is how the rest of this class finds the view for a state.
        textStickerView.setTag(state);
        addView(textStickerView);
    }

    /**
     * Creates an IMAGE sticker from the bitmap, placed at dstRect's top-left corner; only
     * dstRect's left and top are applied. A null bitmap adds nothing.
     */
    public void addImageSticker(Bitmap bgBitmap, RectF dstRect) {
        if (bgBitmap != null) {
            StoryStickerState stickerState = new StoryStickerState(StoryStickerState.StickerType.IMAGE);
            stickerState.setBitmap(bgBitmap);
            stickerState.getMatrix().postTranslate(dstRect.left, dstRect.top);

            // The view is added before the state is appended, so both land last and the list order
            // and child order stay matched.
            addImageStickerView(stickerState);
            stickers.add(stickerState);
            dirty = true;
        }
    }

    private void addImageStickerView(StoryStickerState state) {
        StoryImageStickerView imageStickerView = new StoryImageStickerView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageStickerView.setLayoutParams(params);
        imageStickerView.setStoryStickerState(state);
        imageStickerView.setTag(state);
        addView(imageStickerView);
    }

    public void setContainerListener(ContainerListener containerListener) {
        this.containerListener = containerListener;
    }

    /**
     * Set by selection, additions, removals and updates of stickers, and stays set until
     * clearDirty.
     */
    public boolean isDirty() {
        return dirty;
    }

    public void clearDirty() {
        dirty = false;
    }


    public void setDelIconRect(RectF rect) {
        delIconRect = rect;
    }

    /**
     * Callbacks from the container: touch release, a tap on empty space or a text sticker,
     * swipe-driven edit-mode changes, the delete-zone test used while dragging, and the first
     * change of a gesture.
     */
    public interface ContainerListener {
        void onTouchReleased();

        void onStickerDeleted(StoryStickerState state);

        void onEditModeChanged(boolean inEditMode);

        boolean isInsideEditArea(float x, float y);

        void onStickerChanged();
    }
}
