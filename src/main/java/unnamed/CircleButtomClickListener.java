package unnamed;

import android.view.View;

import com.quaronia.main.views.register.CircleButtom;

/**
 * A multi-choice answer button: a tap flips whether its answer is picked.
 */
public final class CircleButtomClickListener implements View.OnClickListener {

    private final CircleButtom button;

    public CircleButtomClickListener(CircleButtom button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button.listener != null && button.item != null) {
            button.listener.onSelectionChanged(!button.item.selected, button);
        }
    }
}
