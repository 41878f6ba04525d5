/*
 * Coordinates the story overlay editor, made of a GestureContainerLayout holding stickers, a text
 * panel, a sketch panel and a delete icon. It implements the three child listener interfaces, so
 * edits finished in the text or sketch panel come back here as sticker updates and mode switches,
 * while drag events drive the delete icon. editMode, set by the enter methods and the completion
 * callbacks, decides how handleBackPress reacts. The OperationPanelListener is told when outer
 * controls should hide or show, and it must be set before any callback arrives, since it is used
 * without null checks.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import unnamed.StoryStickerState;

@EViewGroup
public class StoryStickerPanelView extends RelativeLayout implements GestureContainerLayout.ContainerListener,
        StorySketchPanelView.SketchPanelListener, StoryTextPanelView.TextPanelViewListener {

    @ViewById
    protected GestureContainerLayout gestureContainer;
    @ViewById
    protected StoryTextPanelView textPanel;
    @ViewById
    protected StorySketchPanelView sketchPanel;
    @ViewById
    protected ImageView deleteIcon;

    /**
     * Current editing state; null until one of the enter methods or the completion callbacks
     * assigns it.
     */
    private EditMode editMode;

    private OperationPanelListener panelListener;

    /**
     * Drop zone around the delete icon in pixels, computed once from the screen width; it is
     * shared with the gesture container and tested in isInsideEditArea.
     */
    private RectF deleteRect;

    /**
     * True while the touch point is inside deleteRect, so the enlarge and shrink animations start
     * only when that changes.
     */
    private boolean deleteHighlighted = false;

    private ScaleAnimation enlargeAnimation;
    private ScaleAnimation shrinkAnimation;

    public StoryStickerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The icon is taken as a square of dp2px(30) placed dp2px(14) from the right screen edge
        // and dp2px(17) from the top, and the zone is then widened by 28 pixels on every side.
        // Suppose dp2px gives 90, 42 and 51 and the screen is 1080 wide. The icon then spans
        // 948..1038 by 51..141, and deleteRect becomes 920..1066 by 23..169.
        float deleteIconSize = DensityUtils.dp2px(30.0F);
        float deleteIconLeft = DensityUtils.getScreenWidth() - deleteIconSize - DensityUtils.dp2px(14.0F);
        float deleteIconRight = DensityUtils.getScreenWidth() - DensityUtils.dp2px(14.0F);
        float deleteIconTop = DensityUtils.dp2px(17.0F);
        deleteRect = new RectF(deleteIconLeft - 28, deleteIconTop - 28, deleteIconRight + 28, deleteIconTop
                + deleteIconSize + 28);

        // Both animations scale about the icon's center between 1 and 1.6 over 200 ms; fillAfter
        // keeps the end scale, so the icon stays enlarged while the touch remains in the zone.
        enlargeAnimation = new ScaleAnimation(1f, 1.6f, 1f, 1.6f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        enlargeAnimation.setDuration(200);
        enlargeAnimation.setFillAfter(true);

        shrinkAnimation = new ScaleAnimation(1.6f, 1f, 1.6f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnimation.setDuration(200);
        shrinkAnimation.setFillAfter(true);
    }

    public StoryStickerPanelView(Context context) {
        this(context, null);
    }

    /**
     * Called once the generated subclass has bound the child views. It passes the delete zone to
     * the gesture container and registers this view as listener of all three children.
     */
    @AfterViews
    public void setupListeners() {
        gestureContainer.setContainerListener(this);
        gestureContainer.setDelIconRect(deleteRect);
        textPanel.setTextPanelViewListener(this);
        sketchPanel.setSketchPanelListener(this);
    }

    /**
     * Opens the text editor for the given sticker, which may be null, puts the gesture container
     * into edit mode and hides the outer controls.
     */
    @Override
    public void onStickerDeleted(@Nullable StoryStickerState sticker) {
        textPanel.openTextEditor(sticker);

        // change to edit mode
        gestureContainer.setInEditMode(true);
        panelListener.onHideOperationPanel();
    }

    @Override
    public void onEditModeChanged(boolean inEditMode) {
        panelListener.onHorizontalScroll(inEditMode);
    }

    /**
     * End of a drag: clears any scale animation so the icon is hidden at normal size, resets the
     * highlight flag and shows the outer controls again.
     */
    @Override
    public void onTouchReleased() {
        if (deleteIcon.getVisibility() == VISIBLE) {
            deleteIcon.clearAnimation();
            deleteIcon.setVisibility(GONE);
        }
        deleteHighlighted = false;
        panelListener.onShowOperationPanel();
    }

    /**
     * Called as a sticker changes during a drag: the delete icon is shown and the outer controls
     * are hidden until onTouchReleased.
     */
    @Override
    public void onStickerChanged() {
        if (deleteIcon.getVisibility() != VISIBLE) {
            deleteIcon.setVisibility(VISIBLE);
        }
        panelListener.onHideOperationPanel();
    }

    /**
     * Returns true while (x, y) lies in deleteRect. The animations run only on transitions:
     * entering sets deleteHighlighted and enlarges the icon, and the next call outside clears it
     * and shrinks the icon. Repeated calls on the same side leave the icon alone.
     */
    @Override
    public boolean isInsideEditArea(float x, float y) {
        if (deleteRect.contains(x, y)) {
            if (!deleteHighlighted) {
                deleteHighlighted = true;
                deleteIcon.startAnimation(enlargeAnimation);
            }

            return true;
        }
        if (deleteHighlighted) {
            deleteHighlighted = false;
            deleteIcon.startAnimation(shrinkAnimation);
        }
        return false;
    }

    /**
     * Text editing finished: the sticker is updated, edit mode ends, and the state returns to
     * EDIT_MAIN with the outer controls shown.
     */
    @Override
    public void onTextPanelChanged(StoryStickerState sticker) {
        gestureContainer.updateSticker(sticker);

        //turn off edit mode
        gestureContainer.setInEditMode(false);
        editMode = EditMode.EDIT_MAIN;
        panelListener.onShowOperationPanel();
    }

    /**
     * The sketch panel calls this right after starting its capture, so the bitmap sticker is added
     * afterwards through onSketchCaptured.
     */
    @Override
    public void onSketchDone() {
        panelListener.onSketchFinishEdit();
        gestureContainer.setInEditMode(false);
        editMode = EditMode.EDIT_MAIN;
    }

    @Override
    public void onSketchCaptured(Bitmap bitmap, RectF rectF) {
        gestureContainer.addImageSticker(bitmap, rectF);
    }

    /**
     * Only one of the two panels is unlocked at a time: adding text locks the sketch panel and
     * opens the keyboard, while drawing locks the text panel.
     */
    public void enterAddTextMode() {
        editMode = EditMode.EDIT_ADD_TEXT;

        gestureContainer.setInEditMode(true);
        sketchPanel.setLocked(true);
        textPanel.setLocked(false);
        textPanel.showKeyboard();
    }

    public void enterDrawingMode() {
        editMode = EditMode.EDIT_DRAWING;

        gestureContainer.setInEditMode(true);
        sketchPanel.setLocked(false);
        textPanel.setLocked(true);
    }

    /**
     * Leaves any mode: the gesture container exits edit mode, the sketch panel is locked, the text
     * panel is unlocked and the outer controls are shown.
     */
    public void enterMainMode() {
        editMode = EditMode.EDIT_MAIN;

        gestureContainer.setInEditMode(false);
        sketchPanel.setLocked(true);
        textPanel.setLocked(false);
        panelListener.onShowOperationPanel();
    }

    /**
     * Returns true when the back press is handled here. In drawing mode each press goes through
     * isSketching, which undoes a step, and only a false result returns to main mode. In text mode
     * the text panel gets the press first. Other modes return false, so the caller handles back
     * itself.
     */
    public boolean handleBackPress() {
        boolean result = true;
        switch (editMode) {
            case EDIT_DRAWING:
                if (!sketchPanel.isSketching()) {
                    enterMainMode();
                }
                break;
            case EDIT_ADD_TEXT:
                if (!textPanel.onBackPressed()) {
                    enterMainMode();
                }
                break;
            default:
                result = false;
        }
        return result;
    }

    public void setStickerPanelListener(OperationPanelListener listener) {
        panelListener = listener;
    }

    /**
     * Returns null when there are no stickers; otherwise it renders this whole view into a new
     * bitmap.
     */
    @Nullable
    public Bitmap getFrameImage() {
        if (getStickerList().size() == 0) {
            return null;
        }

        DensityUtils.getScreenWidth();
        int height = DensityUtils.getScreenHeight();
        // Width is derived from the screen height at a 9:16 ratio using integer division, so the
        // height is first rounded down to a multiple of 16. For example, 1920 gives 1080, and 2340
        // gives 146 * 9 = 1314.
        int width = height / 16 * 9;
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        draw(canvas);
        canvas.restore();
        return bmp;
    }

    public List<StoryStickerState> getStickerList() {
        return gestureContainer.getStickerList();
    }

    public void setStickerList(List<StoryStickerState> stickers) {
        gestureContainer.setStickerList(stickers);
    }

    public boolean isStickerDirty() {
        return gestureContainer.isDirty();
    }

    /**
     * Resets the gesture container's dirty flag, which is the one isStickerDirty reports.
     */
    public void clearSelection() {
        gestureContainer.clearDirty();
    }

    enum EditMode {
        EDIT_MAIN,
        EDIT_DRAWING,
        EDIT_ADD_TEXT,
        STICKER_DRAGGING
    }

    public interface OperationPanelListener {
        void onHideOperationPanel();

        void onSketchFinishEdit();

        void onShowOperationPanel();

        void onHorizontalScroll(boolean scrollable);
    }

    /**
     * Both releases share one try block, so an exception from textPanel.onDetach skips
     * sketchPanel.releaseListeners; the exception is logged and not rethrown.
     */
    public void releaseEditors() {
        try {
            textPanel.onDetach();
            sketchPanel.releaseListeners();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
