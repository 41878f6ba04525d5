package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quaronia.main.data.adapters.ProfileMedalDetailAdapter;
import com.quaronia.main.fragments.ProfileMedalDetailFragment;

/**
 * Medal grid of ProfileMedalDetailFragment (three spans): a medal takes one span, the end tip the
 * whole row.
 */
public final class MedalSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final ProfileMedalDetailFragment fragment;

    public MedalSpanSizeLookup(ProfileMedalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        ProfileMedalDetailAdapter adapter = ProfileMedalDetailFragment.getAdapter(fragment);
        if (adapter != null && adapter.getItemViewType(position) == ProfileMedalDetailAdapter.TYPE_END_TIP) {
            return 3;
        }
        return 1;
    }
}
