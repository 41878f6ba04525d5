package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.DiscoverFashionPickSimpleView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class SimpleItemClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public SimpleItemClickListener(DiscoverFashionPickSimpleView_ owner) {
        this.action = v -> owner.onItemClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
