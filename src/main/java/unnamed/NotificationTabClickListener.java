package unnamed;

import android.view.View;
import com.quaronia.main.fragments.NotificationFragment_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class NotificationTabClickListener implements View.OnClickListener {

    private final NotificationFragment_ owner;

    public NotificationTabClickListener(NotificationFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onTabClick(v);
    }
}
