package unnamed;

import android.view.View;

import com.quaronia.main.register.fragments.VerifyCodeFragment;

/**
 * Focus of a verify-code screen's code input: the keyboard opens with the focus and closes when it
 * leaves.
 */
public final class CodeInputFocusListener implements View.OnFocusChangeListener {

    private final VerifyCodeFragment fragment;

    public CodeInputFocusListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            KeyboardUtils.showKeyboard(fragment.getActivity(), v);
        } else {
            KeyboardUtils.hideKeyboard(fragment.getActivity(), v);
        }
    }
}
