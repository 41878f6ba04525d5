package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2;
import com.quaronia.main.photoeditor.views.dragviews.MultiDragContainer;

import com.quaronia.main.tribe.views.TribeFeedItemView_;
import com.quaronia.main.activities.BaseOpenScreenActivity;
import com.quaronia.main.discovery.views.DiscoverFriendsView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ContentClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ContentClickListener(DiscoverFriendsView_ owner) {
        this.action = v -> owner.onContentClick();
    }

    public ContentClickListener(BaseOpenScreenActivity owner) {
        this.action = v -> owner.onContentClick();
    }

    /** Like count of a tribe feed row: the row's onClick tells the views apart by id. */
    public ContentClickListener(TribeFeedItemView_ owner) {
        this.action = owner::onClick;
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }

    /** The publish page's caption: a tap ends the photo grid's drag edit mode. */
    public ContentClickListener(PublishPhotoFragmentV2 owner) {
        this.action = v -> {
            MultiDragContainer container = PublishPhotoFragmentV2.getDragContainer(owner);
            if (container != null) {
                container.setEditMode(false);
            }
        };
    }
}
