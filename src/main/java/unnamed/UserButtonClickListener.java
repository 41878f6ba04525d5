package unnamed;

import android.view.View;

import com.quaronia.main.fragments.TagPhotoFragment;

/**
 * The user button of TagPhotoFragment: handled by its onTagTypeClick.
 */
public class UserButtonClickListener implements View.OnClickListener {

    private final TagPhotoFragment fragment;

    public UserButtonClickListener(TagPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTagTypeClick(v);
    }
}
