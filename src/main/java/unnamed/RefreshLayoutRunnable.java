/*
 * Reapplies EditPhotoFragmentV3's layout for its current operation. It skips the work when there
 * is no operation or the fragment is already destroyed, so a post that runs late leaves a
 * torn-down editor alone.
 */
package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * Lays EditPhotoFragmentV3 out again for its current photo's ratio.
 */
public class RefreshLayoutRunnable implements Runnable {

    private final EditPhotoFragmentV3 fragment;

    public RefreshLayoutRunnable(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (EditPhotoFragmentV3.getCurrentOperation(fragment) != null && !EditPhotoFragmentV3.isDestroyed(fragment)) {
            EditPhotoFragmentV3.applyLayoutState(fragment, EditPhotoFragmentV3.getCurrentOperation(fragment));
        }
    }
}
