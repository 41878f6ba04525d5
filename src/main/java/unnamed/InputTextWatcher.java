package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quaronia.main.activities.AddTagActivity;

/**
 * AddTagActivity's input: each change updates the width count, shows the typed text as the custom
 * item at once, and asks for the brands that match it.
 */
public class InputTextWatcher implements TextWatcher {

    private final AddTagActivity activity;

    public InputTextWatcher(AddTagActivity activity) {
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
        AddTagActivity.updateCountText(activity);
        String input = AddTagActivity.getInputText(activity);
        if (TextUtils.isEmpty(input)) {
            return;
        }
        AddTagActivity.setCustomTagResult(activity, input);
        activity.submitCustomBrand();
    }
}
