package unnamed;

import android.view.View;
import com.quaronia.main.activities.BindAccountActivityV2_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class InstagramBindClickListener implements View.OnClickListener {

    private final BindAccountActivityV2_ owner;

    public InstagramBindClickListener(BindAccountActivityV2_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBindClick(v);
    }
}
