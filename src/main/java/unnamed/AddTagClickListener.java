package unnamed;

import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.tribe.fragments.TribeSetTagsFragment;

/**
 * The add button of TribeSetTagsFragment: the typed tag joins the chosen ones (at most three, each
 * once) and the box is emptied.
 */
public final class AddTagClickListener implements View.OnClickListener {

    private final TribeSetTagsFragment fragment;

    public AddTagClickListener(TribeSetTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String tag = fragment.tagInput.getText().toString().trim();
        if (tag.length() == 0) {
            fragment.showError(R.string.tribe_tag_notice_empty);
            return;
        }
        if (fragment.tags.contains(tag)) {
            fragment.showError(R.string.tribe_tag_notice_duplicate);
            return;
        }
        if (fragment.tags.size() >= 3) {
            fragment.showError(R.string.tribe_tag_notice_max);
            return;
        }
        fragment.tags.add(tag);
        fragment.tagInput.setText("");
        TribeSetTagsFragment.refreshTagViews(fragment);
    }
}
