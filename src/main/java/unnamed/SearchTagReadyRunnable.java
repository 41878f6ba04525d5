/*
 * Reads the view and container through the fragment's accessors, moves the view out of any other
 * parent into the container, then sets the fragment's ready flag.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.quaronia.main.editor.view.SearchTagView;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * The tag search page of EditPhotoFragmentV3 is set up: it is put into its container (once) and marked ready.
 */
public class SearchTagReadyRunnable implements Runnable {

    private final EditPhotoFragmentV3 fragment;

    public SearchTagReadyRunnable(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SearchTagView view = EditPhotoFragmentV3.getSearchTagView(fragment);
        FrameLayout container = EditPhotoFragmentV3.getSearchContainer(fragment);
        // A view already in this container is left alone, so running twice never adds it twice.
        if (view != null && container != null && view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        // Ready is set even when the view or the container is null and nothing was attached.
        EditPhotoFragmentV3.setSearchReady(fragment, true);
    }
}
