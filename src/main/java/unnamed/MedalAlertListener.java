package unnamed;

import android.view.View;

import com.quaronia.main.fragments.ProfileMedalDetailFragment;

/**
 * OK button of a medal's detail dialog (ProfileMedalDetailFragment.showMedalDetail). The dialog is
 * informational: it closes itself on OK and the grid stays as it is.
 */
public final class MedalAlertListener implements View.OnClickListener {

    private final ProfileMedalDetailFragment fragment;

    public MedalAlertListener(ProfileMedalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing beyond the dialog's own dismissal.
    }
}
