package unnamed;

import android.view.View;

import com.quaronia.main.fragments.NewUserChooseTagFragment;

/**
 * The new user's choosing page's change button: the tags not liked give way to others.
 */
public class ConfirmClickListener implements View.OnClickListener {
    private final NewUserChooseTagFragment fragment;

    public ConfirmClickListener(NewUserChooseTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NewUserChooseTagFragment.syncTagSelection(fragment);
    }
}
