package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.quaronia.main.fragments.EditPhotoFragment;

/** Hands the touches of the photo editor's sticker area to the fragment's gesture detector. */
public class TouchListener implements View.OnTouchListener {
    private final EditPhotoFragment fragment;

    public TouchListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        GestureDetector detector = EditPhotoFragment.getGestureDetector(fragment);
        return detector != null && detector.onTouchEvent(event);
    }
}
