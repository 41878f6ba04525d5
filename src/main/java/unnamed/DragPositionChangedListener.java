package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.views.TagEditView;
import com.quaronia.ui.DragRelativeLayout;

/**
 * A tag dragged on EditPhotoFragment's canvas is kept from hanging below its bottom edge.
 */
public class DragPositionChangedListener implements DragRelativeLayout.PositionListener {

    private final EditPhotoFragment fragment;

    public DragPositionChangedListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionChanged(View view, int rawY) {
        if (view instanceof TagEditView) {
            EditPhotoFragment.clampTagPositions(fragment);
        }
    }
}
