package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quaronia.main.tribe.activities.TribeTagEditActivity;

/**
 * The tag box of TribeTagEditActivity: its submit button is enabled only while the box holds
 * text.
 */
public final class TagTextWatcher implements TextWatcher {

    private final TribeTagEditActivity activity;

    public TagTextWatcher(TribeTagEditActivity activity) {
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
        TribeTagEditActivity.getSubmitButton(activity).setEnabled(s.toString().trim().length() > 0);
    }
}
