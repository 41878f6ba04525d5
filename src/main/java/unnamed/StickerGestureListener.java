package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quaronia.main.views.StickerView;

/**
 * Touch handling of a StickerView: registered on the view when made; a press fixes the rotation
 * centre and a drag scales and rotates the sticker by the distance moved since the press.
 */
public final class StickerGestureListener implements View.OnTouchListener {

    private final StickerView view;
    private float startX;
    private float startY;

    public StickerGestureListener(StickerView view) {
        this.view = view;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view.stickerImage == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                startY = event.getRawY();
                StickerView.updateCenter(view);
                return true;
            case MotionEvent.ACTION_MOVE:
                StickerView.transform(view, event.getRawX() - startX, event.getRawY() - startY);
                return true;
            default:
                return false;
        }
    }
}
