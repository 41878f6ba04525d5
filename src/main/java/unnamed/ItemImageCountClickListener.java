package unnamed;

import android.view.View;
import com.quaronia.main.views.TrenderShowItem_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ItemImageCountClickListener implements View.OnClickListener {

    private final TrenderShowItem_ owner;

    public ItemImageCountClickListener(TrenderShowItem_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onTagClick();
    }
}
