package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.views.TagEditView;

/**
 * A tag dragged on the photo editor's (V2) canvas is kept from hanging below its bottom edge.
 */
public final class DragPositionListener implements com.quaronia.ui.DragRelativeLayout.PositionListener {

    private final EditPhotoFragmentV2 fragment;

    public DragPositionListener(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionChanged(View view, int rawY) {
        if (view instanceof TagEditView) {
            EditPhotoFragmentV2.clampTagPositions(fragment);
        }
    }
}
