package unnamed;

import android.view.View;
import com.quaronia.main.views.RecommendUserThumbnailFourView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class UserPhotoTwoClick implements View.OnClickListener {

    private final RecommendUserThumbnailFourView_ owner;

    public UserPhotoTwoClick(RecommendUserThumbnailFourView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onPhotoClick(v);
    }
}
