package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quaronia.main.tribe.activities.TribeProfileCompleteActivity;

/**
 * The name box of TribeProfileCompleteActivity: the title bar's action is highlighted while a
 * name is typed, and goes back to its default look when the box is empty.
 */
public final class TribeNameTextWatcher implements TextWatcher {

    private final TribeProfileCompleteActivity activity;

    public TribeNameTextWatcher(TribeProfileCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            TribeProfileCompleteActivity.highlightRightButton(activity);
        } else {
            TribeProfileCompleteActivity.resetRightButton(activity);
        }
    }
}
