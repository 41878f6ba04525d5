package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.DiscoverFashionPickSimpleView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class SimpleTagClickListener implements View.OnClickListener {

    private final DiscoverFashionPickSimpleView_ owner;

    public SimpleTagClickListener(DiscoverFashionPickSimpleView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onTagClick();
    }
}
