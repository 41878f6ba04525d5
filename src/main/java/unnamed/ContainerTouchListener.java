package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quaronia.main.tribe.views.TribeFeedItemView_;

/**
 * Like area of a tribe feed row: presses go to the row's handleTouchAction (hold to like, tap to
 * take a like back).
 */
public final class ContainerTouchListener implements View.OnTouchListener {

    private final TribeFeedItemView_ owner;

    public ContainerTouchListener(TribeFeedItemView_ owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return owner.handleTouchAction(event);
    }
}
