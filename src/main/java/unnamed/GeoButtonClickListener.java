package unnamed;

import android.view.View;

import com.quaronia.main.fragments.TagPhotoFragment;

/**
 * The location button of TagPhotoFragment: handled by its onTagTypeClick.
 */
public class GeoButtonClickListener implements View.OnClickListener {

    private final TagPhotoFragment fragment;

    public GeoButtonClickListener(TagPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTagTypeClick(v);
    }
}
