package unnamed;

import android.view.View;

import com.quaronia.main.fragments.TagPhotoFragment;
import com.quaronia.main.views.TagView;

/**
 * Taps on a tag placed in TagPhotoFragment: a tap re-checks which way the tag faces at its place
 * (it flips when its text no longer fits), a long press asks to delete it.
 */
public class PhotoTagClickListener implements TagView.TagClickListener {

    private final TagPhotoFragment fragment;

    public PhotoTagClickListener(TagPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TagPhotoFragment.onTagViewMoved(fragment, view);
    }

    @Override
    public void onLongPress(View view) {
        TagPhotoFragment.showDeleteTagDialog(fragment, view);
    }
}
