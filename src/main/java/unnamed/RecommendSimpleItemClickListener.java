package unnamed;

import android.view.View;
import com.quaronia.main.register.views.RecommendSimpleView_;

/**
 * The register recommend item: toggles the follow state on each click.
 */
public final class RecommendSimpleItemClickListener implements View.OnClickListener {

    private final RecommendSimpleView_ owner;

    public RecommendSimpleItemClickListener(RecommendSimpleView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleFollow();
    }
}
