package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.DiscoverTagsView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class TagsContentClickListener implements View.OnClickListener {

    private final DiscoverTagsView_ owner;

    public TagsContentClickListener(DiscoverTagsView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onContentClick();
    }
}
