package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2;

/**
 * Watches the publish page's input container for the soft keyboard: when the visible frame is more
 * than 200 px shorter than the root, the keyboard is up and the page's scroll view is locked.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final PublishPhotoFragmentV2 fragment;

    public GlobalLayoutListener(PublishPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        try {
            Rect visible = PublishPhotoFragmentV2.getVisibleRect(fragment);
            fragment.inputContainer.getWindowVisibleDisplayFrame(visible);
            int heightDiff = fragment.inputContainer.getRootView().getHeight() - (visible.bottom - visible.top);
            fragment.scrollView.setLocked(heightDiff > 200);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
