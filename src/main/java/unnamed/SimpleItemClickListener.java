package unnamed;

import android.view.View;
import com.quaronia.main.register.views.RecommendSimpleView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class SimpleItemClickListener implements View.OnClickListener {

    private final RecommendSimpleView_ owner;

    public SimpleItemClickListener(RecommendSimpleView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleFollow();
    }
}
