package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * The retry icon of the photo editor's (V2) artist filter: the filter is applied again.
 */
public final class LoadingIconClickListener implements View.OnClickListener {

    private final EditPhotoFragmentV2 fragment;

    public LoadingIconClickListener(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.retryFilter();
    }
}
