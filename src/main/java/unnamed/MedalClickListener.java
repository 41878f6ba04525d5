/*
 * Passes a medal tapped in the detail view's grid to the fragment's static showMedalDetail, which
 * receives both the fragment and the medal.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Medal;
import com.quaronia.main.fragments.ProfileMedalDetailFragment;
import com.quaronia.main.views.profile.ProfileMedalDetailView;

/**
 * A tap on a medal of ProfileMedalDetailFragment's grid opens the medal's detail dialog.
 */
public final class MedalClickListener implements ProfileMedalDetailView.OnMedalDetailViewClickListener {

    private final ProfileMedalDetailFragment fragment;

    public MedalClickListener(ProfileMedalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMedalClick(Medal medal) {
        // If the fragment is no longer added to its activity, the tap is dropped and no dialog
        // opens.
        if (fragment.isAdded()) {
            ProfileMedalDetailFragment.showMedalDetail(fragment, medal);
        }
    }
}
