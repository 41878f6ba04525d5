/*
 * Forwards every click on the gallery tab to the picker activity's onGalleryTabClick, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.editor.activity.PhotoSelectActivity_;

/**
 * The photo picker's gallery tab.
 */
public final class GalleryTabClickListener implements View.OnClickListener {

    private final PhotoSelectActivity_ owner;

    public GalleryTabClickListener(PhotoSelectActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onGalleryTabClick();
    }
}
