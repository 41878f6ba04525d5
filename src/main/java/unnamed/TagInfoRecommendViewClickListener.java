package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.TagInfoRecommendView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class TagInfoRecommendViewClickListener implements View.OnClickListener {

    private final TagInfoRecommendView_ owner;

    public TagInfoRecommendViewClickListener(TagInfoRecommendView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onRecommendClick();
    }
}
