package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quaronia.main.activities.PhotoGalleryActivity;

/**
 * The dim layer behind the open bucket list: a touch on it closes the list and is consumed.
 */
public final class PhotoGalleryDimTouchListener implements View.OnTouchListener {

    private final PhotoGalleryActivity activity;

    public PhotoGalleryDimTouchListener(PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.dismissPopup();
        }
        return true;
    }
}
