package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.ui.DragRelativeLayout;

/**
 * Touches on the photo editor's (V2) canvas: a tap flips a tag, shows a sticker's controls or adds
 * a tag there; a swipe moves between the photos; a long press on a tag or sticker asks to delete it.
 */
public final class DragControllerListener implements DragRelativeLayout.DragController {

    private final EditPhotoFragmentV2 fragment;

    public DragControllerListener(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragStateChanged(View view, boolean dragging) {
        fragment.onDragStateChanged(view, dragging);
    }

    @Override
    public void onSingleTap(float rawX, float rawY) {
        fragment.onCanvasTap(rawX, rawY);
    }

    @Override
    public void onSwipe(int direction) {
        fragment.onCanvasSwipe(direction);
    }

    @Override
    public void onTouchRelease() {
        fragment.onDragStateChanged(null, false);
    }

    @Override
    public boolean onLongPressAt(float rawX, float rawY) {
        return fragment.onCanvasLongPress(rawX, rawY);
    }
}
