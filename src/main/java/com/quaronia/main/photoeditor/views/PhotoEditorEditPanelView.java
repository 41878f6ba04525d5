/*
 * Holds the photo editor's edit panel, which forwards rotate, flip, crop, adjust and square clicks
 * to one EditPhotoListener and turns the ratio and flip buttons off for square images.
 * updateForState compares the source image's width-to-height ratio with 1 and checks the state's
 * aspect ratio; squareMode records the outcome for other code to read.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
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

    public final void updateForState(ImageOperationState state) {
        // The ratio must be exactly 1, as for a 1000 by 1000 file; 1000 by 1001, or an unreadable
        // file with ratio -1, keeps both buttons enabled.
        if (sourceImageRatio(state) == 1f
                && state.aspectRatio == ImageOperationState.AspectRatio.SQUARE) {
            this.ratioButton.setEnabled(false);
            this.flipButton.setEnabled(false);
            this.squareMode = true;
            return;
        }

        this.ratioButton.setEnabled(true);
        this.flipButton.setEnabled(true);
        this.squareMode = false;
    }

    /**
     * Width over height of the state's source image, read from the bounds of its file; -1 when
     * the file can't be read.
     */
    private static float sourceImageRatio(ImageOperationState state) {
        // The source image is preferred; the original URI is the fallback when no source is set.
        Uri uri = state.getSourceImageUri() != null ? state.getSourceImageUri() : state.getOriginalUri();
        if (uri == null || uri.getPath() == null) {
            return -1f;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the dimensions are read, so no pixel data is allocated for the check.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), options);
        // The height test avoids dividing by zero or by a negative height when decoding fails.
        return options.outHeight > 0 ? ((float) options.outWidth) / options.outHeight : -1f;
    }

    /** The panel's buttons hand their clicks to the listener (which must be set). */
    public final void onRotateClick() {
        listener.onRotate();
    }

    public final void onFlipClick() {
        listener.onFlip();
    }

    public final void onCropClick() {
        listener.onCrop();
    }

    public final void onAdjustClick() {
        listener.onAdjust();
    }

    /** The square button: the listener's onFilter re-applies the layout for the ratio. */
    public final void onSquareClick() {
        listener.onFilter();
    }

    public interface EditPhotoListener {
        void onRotate();

        void onFlip();

        void onCrop();

        void onFilter();

        void onAdjust();
    }
}
