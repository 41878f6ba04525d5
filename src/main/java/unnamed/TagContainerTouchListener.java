package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quaronia.main.fragments.TagPhotoFragment;

/**
 * Touches on the tag container of TagPhotoFragment: handled by its onPhotoTouch.
 */
public class TagContainerTouchListener implements View.OnTouchListener {

    private final TagPhotoFragment fragment;

    public TagContainerTouchListener(TagPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.onPhotoTouch(event);
    }
}
