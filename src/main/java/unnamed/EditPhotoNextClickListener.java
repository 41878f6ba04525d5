package unnamed;

import android.view.View;

import com.quaronia.main.fragments.EditPhotoFragment_;

/** The filter tab of the photo editor: switches the thumbnail strip to the filters. */
public class EditPhotoNextClickListener implements View.OnClickListener {
    private final EditPhotoFragment_ fragment;

    public EditPhotoNextClickListener(EditPhotoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTabClick(v);
    }
}
