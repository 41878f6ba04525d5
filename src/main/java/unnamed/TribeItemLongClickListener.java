package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quaronia.main.tribe.activities.TribeSettingActivity;
import com.quaronia.main.tribe.fragments.TribeFragment;

/**
 * A long press on a tribe of TribeFragment's grid opens the tribe's settings (where the user
 * leaves it), as the feed's "more" menu does.
 */
public final class TribeItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final TribeFragment fragment;

    public TribeItemLongClickListener(TribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        TribeGridAdapter adapter = (TribeGridAdapter) TribeFragment.getTribeAdapter(fragment);
        if (position < 0 || position >= adapter.getCount()) {
            return false;
        }
        Intent intent = new Intent(parent.getContext(), TribeSettingActivity.class);
        intent.putExtra("tribe", adapter.getItem(position));
        parent.getContext().startActivity(intent);
        return true;
    }
}
