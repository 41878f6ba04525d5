package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaronia.main.editor.view.SearchTagView;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * Readies the photo editor's tag search on the main thread: once its parameters are set, the
 * search view goes into its container (V1, V2); V3 posts it to set the parameters of the photo
 * that became current.
 */
public final class SearchTagInitRunnable implements Runnable {

    private final Runnable action;

    public SearchTagInitRunnable(EditPhotoFragment owner) {
        this.action = () -> attach(EditPhotoFragment.getSearchTagContainer(owner), EditPhotoFragment.getSearchTagView(owner));
    }

    public SearchTagInitRunnable(EditPhotoFragmentV2 owner) {
        this.action = () -> attach(EditPhotoFragmentV2.getSearchTagContainer(owner), EditPhotoFragmentV2.getSearchTagView(owner));
    }

    public SearchTagInitRunnable(EditPhotoFragmentV3 owner) {
        this.action = () -> EditPhotoFragmentV3.prepareSearchTag(owner);
    }

    private static void attach(FrameLayout container, SearchTagView view) {
        if (container == null || view == null || view.getParent() == container) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void run() {
        action.run();
    }
}
