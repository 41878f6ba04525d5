package unnamed;

import android.view.View;

import com.quaronia.main.fragments.TagPhotoFragment;

/**
 * The tag hint of TagPhotoFragment: handled by its onTagTypeClick.
 */
public class TagHintClickListener implements View.OnClickListener {

    private final TagPhotoFragment fragment;

    public TagHintClickListener(TagPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTagTypeClick(v);
    }
}
