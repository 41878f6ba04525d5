package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.DiscoverSceneEntranceView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class SceneEntranceClickListener implements View.OnClickListener {

    private final DiscoverSceneEntranceView_ owner;

    public SceneEntranceClickListener(DiscoverSceneEntranceView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onEntranceClick();
    }
}
