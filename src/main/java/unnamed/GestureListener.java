package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.quaronia.main.fragments.EditPhotoFragment;

/** Taps on the photo editor's sticker area: a single tap folds the sub-sticker list away. */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private final EditPhotoFragment fragment;

    public GestureListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        EditPhotoFragment.hideSubStickerList(fragment);
        return true;
    }
}
