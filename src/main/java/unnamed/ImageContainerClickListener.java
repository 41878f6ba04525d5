package unnamed;

import android.view.View;

import com.quaronia.main.tribe.views.TribeFeedItemView_;

/**
 * Content area of a tribe feed row: the row's onClick tells the views apart by id.
 */
public final class ImageContainerClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ImageContainerClickListener(TribeFeedItemView_ owner) {
        this.action = owner::onClick;
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
