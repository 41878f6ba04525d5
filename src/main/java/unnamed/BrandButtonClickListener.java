package unnamed;

import android.view.View;

import com.quaronia.main.fragments.TagPhotoFragment;

/**
 * The brand button of TagPhotoFragment: handled by its onTagTypeClick.
 */
public class BrandButtonClickListener implements View.OnClickListener {

    private final TagPhotoFragment fragment;

    public BrandButtonClickListener(TagPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTagTypeClick(v);
    }
}
