/*
 * Reads the fragment's drag container on each focus change and turns its edit mode off only when
 * the caption gains focus.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2;
import com.quaronia.main.photoeditor.views.dragviews.MultiDragContainer;

/**
 * Focusing the publish page's caption ends the photo grid's drag edit mode.
 */
public final class ContentFocusListener implements View.OnFocusChangeListener {

    private final PublishPhotoFragmentV2 fragment;

    public ContentFocusListener(PublishPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        MultiDragContainer container = PublishPhotoFragmentV2.getDragContainer(fragment);
        // Losing focus leaves edit mode as it is, and a null container is skipped.
        if (hasFocus && container != null) {
            container.setEditMode(false);
        }
    }
}
