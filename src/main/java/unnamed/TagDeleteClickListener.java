package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribeTagEditActivity;
import com.quaronia.main.tribe.data.TribeSetting;

/**
 * The delete mark of a tag row in TribeTagEditActivity: asks the server to remove that tag from
 * the club.
 */
public final class TagDeleteClickListener implements View.OnClickListener {

    private final TribeSetting.Tag tag;

    public TagDeleteClickListener(TribeTagEditActivity.TagAdapter adapter, TribeSetting.Tag tag) {
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // The rows are inflated with the activity, so their context is it.
        TribeTagEditActivity activity = (TribeTagEditActivity) v.getContext();
        TribeTagEditActivity.removeTag(activity, TribeTagEditActivity.getClubId(activity), tag.id);
    }
}
