package unnamed;

import com.quaronia.main.login.fragments.FillVerifyCodeFragment;

/**
 * Focuses the code screen's input and opens the keyboard once the screen is shown, if it still is.
 */
public final class DelayedShowKeyboardRunnable implements Runnable {

    private final FillVerifyCodeFragment fragment;

    public DelayedShowKeyboardRunnable(FillVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && fragment.codeInput != null) {
            KeyboardUtils.showKeyboard(fragment.getActivity(), fragment.codeInput);
        }
    }
}
