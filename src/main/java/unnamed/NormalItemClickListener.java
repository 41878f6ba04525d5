package unnamed;

import android.view.View;
import com.quaronia.main.register.views.RecommendNormalView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class NormalItemClickListener implements View.OnClickListener {

    private final RecommendNormalView_ owner;

    public NormalItemClickListener(RecommendNormalView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleFollow();
    }
}
