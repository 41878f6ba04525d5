package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * Confirm of the photo editor's (V2) "delete this tag or sticker?" dialog: the item leaves the canvas.
 */
public final class ViewDeleteListener implements View.OnClickListener {

    private final EditPhotoFragmentV2 fragment;
    private final View view;

    public ViewDeleteListener(EditPhotoFragmentV2 fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        fragment.removeEditView(view);
    }
}
