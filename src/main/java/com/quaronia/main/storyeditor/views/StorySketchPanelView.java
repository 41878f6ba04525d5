/*
 * Drawing tool panel around a SketchView. It forwards color, size and brush choices to the sketch
 * view and shows or hides its controls as drawing starts and stops. On save it renders the sketch
 * to a bitmap on a background thread and passes it to a SketchPanelListener. The locked flag, set
 * by setLocked, hides the whole panel, and together with the editing flag it keeps the undo button
 * hidden; otherwise undo is visible only while the sketch view's record count is above zero.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import androidx.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.storyeditor.sketch.SketchView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

import unnamed.ActionType;
import unnamed.BrushDefaults;
import unnamed.CrashReporter;
import unnamed.ErrorLogger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import unnamed.Logger;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import unnamed.StoryColorSelectListener;
import unnamed.StorySketchSizeListener;

@EViewGroup
public class StorySketchPanelView extends RelativeLayout implements StoryColorSelectListener,
        StorySketchSizeListener, SketchView.OnDrawChangedListener {

    @ViewById
    protected StoryColorContainerView colorContainer;
    @ViewById
    protected ImageView saveButton;
    @ViewById
    protected ImageView undoButton;
    @ViewById
    protected LinearLayout brushContainer;
    @ViewById
    protected ImageView brushButton;
    @ViewById
    protected ImageView highlighterButton;
    @ViewById
    protected SketchView sketchView;

    private SketchPanelListener panelListener;

    @ColorInt
    protected int sketchColor;
    /**
     * Holds the last value passed to onDrawingChanged; while it is true the editing controls stay
     * hidden.
     */
    private boolean editing;

    /**
     * Set by setLocked; while true, the sketch view, its controls and the undo button are hidden.
     */
    private boolean locked = false;

    public StorySketchPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StorySketchPanelView(Context context) {
        this(context, null, 0);
    }

    public StorySketchPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @AfterViews
    protected void setupViews() {
        colorContainer.setStoryColorSelectListener(this);
        colorContainer.setStorySketchSizeListener(this);
        sketchView.setOnDrawChangedListener(this);
        // The starting color is kept in sketchColor, and onColorSelected replaces it later.
        sketchColor = -11110404;
        colorContainer.setup(sketchColor, 8);
        selectBrushType(BrushDefaults.DEFAULT_BRUSH);
    }

    /**
     * Detaches this panel from the color container, so later color or size events no longer reach
     * it.
     */
    public void releaseListeners() {
        colorContainer.setStoryColorSelectListener(null);
        colorContainer.setStorySketchSizeListener(null);
    }

    /**
     * Locking hides everything, including the undo button. Unlocking shows the sketch view and
     * controls but leaves undo as it was, because refreshUndoVisibility manages that button. Both
     * paths reset the color panel.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        if (locked) {
            sketchView.setVisibility(GONE);
            saveButton.setVisibility(GONE);
            colorContainer.setVisibility(GONE);
            undoButton.setVisibility(GONE);
            colorContainer.resetPanel();
            brushContainer.setVisibility(GONE);
        } else {
            sketchView.setVisibility(VISIBLE);
            colorContainer.setVisibility(VISIBLE);
            saveButton.setVisibility(VISIBLE);
            colorContainer.resetPanel();
            brushContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Does nothing without a listener. The capture runs on an io thread and its result is handled
     * on the main thread, while onSketchDone runs at once in this call. The listener therefore
     * always sees onSketchDone before onSketchCaptured.
     */
    @Click
    protected void onSaveClick() {
        if (panelListener != null) {
            // render the sketch off the main thread, then hand it over as an image sticker
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    emitter.onNext(sketchView.getImageSticker());
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) {
                            // Back on the main thread: passes the bitmap and the sketch view's
                            // image rect to the listener, hides the brush row, and calls redo on
                            // the sketch view.
                            panelListener.onSketchCaptured(bitmap, sketchView.getImageRect());
                            brushContainer.setVisibility(GONE);
                            sketchView.redo();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors from getImageSticker arrive here; they are reported and
                            // logged, and onSketchCaptured is not called.
                            CrashReporter.report(throwable);
                            ErrorLogger.log(throwable);
                        }
                    });
            panelListener.onSketchDone();
        }
    }

    @Click
    protected void onUndoClick() {
        sketchView.undo();
    }

    /**
     * A long press on undo calls redo instead; the generated binding consumes the long press, so
     * no click undo follows it.
     */
    @LongClick
    protected void onUndoLongClick() {
        sketchView.redo();
    }

    @Click
    protected void onBrushClick() {
        highlighterButton.setSelected(false);
        brushButton.setSelected(true);
        sketchView.setActionType(ActionType.BRUSH);
    }

    @Click
    protected void onHighlighterClick() {
        brushButton.setSelected(false);
        highlighterButton.setSelected(true);
        sketchView.setActionType(ActionType.HIGHLIGHTER);
    }

    /**
     * Shows undo only when the panel is neither locked nor editing and the sketch view has at
     * least one record. The visibility checks skip setting a state already in place. For example,
     * a record count of 0 with undo visible makes it GONE.
     */
    private void refreshUndoVisibility() {
        if (this.locked || this.editing) {
            if (undoButton.getVisibility() == VISIBLE) {
                undoButton.setVisibility(GONE);
            }
            return;
        }
        if ((sketchView.getRecordCount() <= 0) && undoButton.getVisibility() == VISIBLE) {
            undoButton.setVisibility(GONE);
        } else if (sketchView.getRecordCount() > 0 && undoButton.getVisibility() != VISIBLE) {
            undoButton.setVisibility(VISIBLE);
        }
    }

    private void showEditingPanels() {
        saveButton.setVisibility(VISIBLE);
        refreshUndoVisibility();
        colorContainer.setVisibility(VISIBLE);
        colorContainer.resetPanel();
        brushContainer.setVisibility(VISIBLE);
    }

    private void hideEditingPanels() {
        saveButton.setVisibility(GONE);
        undoButton.setVisibility(GONE);
        colorContainer.setVisibility(GONE);
        colorContainer.resetPanel();
        brushContainer.setVisibility(GONE);
    }

    @Override
    public void onColorSelected(@ColorInt int color) {
        sketchColor = color;
        sketchView.setColor(color);
    }

    @Override
    public void onColorPanelReset() {

    }

    /**
     * Returns the result of sketchView.undo(), so each call also undoes one step.
     * StoryStickerPanelView leaves drawing mode on back only when this returns false.
     */
    public boolean isSketching() {
        return sketchView.undo();
    }

    /**
     * Only sets the selected states of the two buttons. Unlike onBrushClick and
     * onHighlighterClick, it does not change the sketch view's action type, and any other
     * ActionType leaves both buttons unchanged.
     */
    private void selectBrushType(ActionType brushType) {
        switch (brushType) {
            case BRUSH:
                highlighterButton.setSelected(false);
                brushButton.setSelected(true);
                break;
            case HIGHLIGHTER:
                brushButton.setSelected(false);
                highlighterButton.setSelected(true);
                break;
        }
    }

    @Override
    public void onSketchSizeChanged(int progress) {
        sketchView.setSize(progress);
    }

    @Override
    public void onDrawn() {
        refreshUndoVisibility();
    }

    /**
     * editing is stored before the panels change, so refreshUndoVisibility reads the new value.
     * true hides the save, undo, color and brush controls; false shows them again and recomputes
     * undo.
     */
    @Override
    public void onDrawingChanged(boolean changing) {
        Logger.log("StorySketchPanelView", " onEditingStatusChanged isEditing = " + changing);
        editing = changing;
        if (changing) {
            hideEditingPanels();
        } else {
            showEditingPanels();
        }
    }

    public void setSketchPanelListener(SketchPanelListener listener) {
        panelListener = listener;
    }

    public interface SketchPanelListener {
        void onSketchDone();

        void onSketchCaptured(Bitmap bitmap, RectF rectF);
    }
}
