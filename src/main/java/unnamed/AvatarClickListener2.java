package unnamed;

import android.view.View;

import com.quaronia.main.tribe.views.TribeFeedItemView_;

/**
 * Avatar of a tribe feed row: the row's onClick tells the views apart by id.
 */
public final class AvatarClickListener2 implements View.OnClickListener {

    private final View.OnClickListener action;

    public AvatarClickListener2(TribeFeedItemView_ owner) {
        this.action = owner::onClick;
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
