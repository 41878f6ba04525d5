package unnamed;

import android.view.View;
import com.quaronia.main.tagdetail.fragment.TagPhotoMapFragment_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class BackButtonListener implements View.OnClickListener {

    private final TagPhotoMapFragment_ owner;

    public BackButtonListener(TagPhotoMapFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackClick();
    }
}
