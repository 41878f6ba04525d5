package unnamed;

import android.view.View;
import com.quaronia.main.activities.TrenderShowActivity_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class BackButtonClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public BackButtonClickListener(TrenderShowActivity_ owner) {
        this.action = v -> owner.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }

    /** Back arrow of EditPhotoFragmentV3's progress bar: a back press of the host, which asks the fragment first. */
    public BackButtonClickListener(com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3 owner) {
        this.action = v -> {
            if (owner.getActivity() != null) {
                owner.getActivity().onBackPressed();
            }
        };
    }
}
