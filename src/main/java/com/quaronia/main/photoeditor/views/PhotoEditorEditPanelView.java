package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * edit panel for photo editor
 */
@EViewGroup
public class PhotoEditorEditPanelView extends RelativeLayout {

    @ViewById
    NiceTintImageView ratioButton;

    @ViewById
    NiceTintImageView flipButton;

    @ViewById
    LinearLayout panelLayout;

    public EditPhotoListener listener;

    public boolean squareMode = false;

    public PhotoEditorEditPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditPhotoListener(EditPhotoListener listener) {
        this.listener = listener;
    }

    /**
     * A bitmap ratio of exactly 1f together with SQUARE mode disables ratio and flip and sets
     * squareMode. Every other combination enables both buttons again. state, imageInfo and
     * bitmapHolder must not be null.
     */
    public final void updateForState(ImageOperationState state) {
        if (state.imageInfo.bitmapHolder.getBitmapRatio() == 1f
                && state.ratioMode == ImageOperationState.RatioMode.SQUARE) {
            this.ratioButton.setEnabled(false);
            this.flipButton.setEnabled(false);
            this.squareMode = true;
            return;
        }

        this.ratioButton.setEnabled(true);
        this.flipButton.setEnabled(true);
        this.squareMode = false;
    }

    public interface EditPhotoListener {
        void onRotate();

        void onFlip();

        void onCrop();

        void onFilter();

        void onAdjust();
    }
}
