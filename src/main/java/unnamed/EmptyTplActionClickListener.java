package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.DiscoverEmptyTplView_;

/**
 * Part of an empty-template discover card: any tap on the card runs its action (notifyListener).
 */
public final class EmptyTplActionClickListener implements View.OnClickListener {

    private final DiscoverEmptyTplView_ owner;

    public EmptyTplActionClickListener(DiscoverEmptyTplView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.notifyListener();
    }
}
