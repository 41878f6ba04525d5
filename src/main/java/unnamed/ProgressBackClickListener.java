package unnamed;

import android.app.Activity;
import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * Back arrow beside the artist filter's progress on EditPhotoFragmentV3: a back press of the host, which asks the fragment first.
 */
public class ProgressBackClickListener implements View.OnClickListener {

    private final EditPhotoFragmentV3 fragment;

    public ProgressBackClickListener(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
