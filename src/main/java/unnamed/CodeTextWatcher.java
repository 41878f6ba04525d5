package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quaronia.main.register.fragments.VerifyCodeFragment;

/**
 * Watches a verify-code screen's code input and keeps it to the six characters a code has.
 */
public final class CodeTextWatcher implements TextWatcher {

    private final VerifyCodeFragment fragment;

    public CodeTextWatcher(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        VerifyCodeFragment.trimCodeInput(fragment);
    }
}
