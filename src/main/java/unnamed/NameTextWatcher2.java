/*
 * A TextWatcher that does its work only in afterTextChanged, where it passes the held activity to
 * ChangeTribeNameActivity's static updateCount; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quaronia.main.tribe.activities.ChangeTribeNameActivity;

/**
 * Refreshes the tribe name screen's length counter as the text changes.
 */
public final class NameTextWatcher2 implements TextWatcher {

    private final ChangeTribeNameActivity activity;

    public NameTextWatcher2(ChangeTribeNameActivity activity) {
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
        // Called once per edit, after the change is applied to s, whether the user types, deletes
        // or pastes.
        ChangeTribeNameActivity.updateCount(activity);
    }
}
