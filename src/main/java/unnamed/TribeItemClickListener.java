package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quaronia.main.tribe.activities.TribeFeedActivity_;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.fragments.TribeFragment;

/**
 * A tap on a tribe of TribeFragment's grid opens the tribe's feed. The grid hands the adapter
 * position (its header rows already taken off).
 */
public final class TribeItemClickListener implements AdapterView.OnItemClickListener {

    private final TribeFragment fragment;

    public TribeItemClickListener(TribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TribeGridAdapter adapter = (TribeGridAdapter) TribeFragment.getTribeAdapter(fragment);
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }
        Tribe tribe = adapter.getItem(position);
        TribeFeedActivity_.createIntentBuilder(parent.getContext()).setCid(tribe.tid).startForResult(-1);
    }
}
