package unnamed;

import android.view.View;
import com.quaronia.main.register.views.RecommendContactTextView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ExpandClickListener implements View.OnClickListener {

    private final RecommendContactTextView_ owner;

    public ExpandClickListener(RecommendContactTextView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.expand();
    }
}
