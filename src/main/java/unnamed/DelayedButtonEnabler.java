package unnamed;

import android.widget.Button;

import com.quaronia.main.register.fragments.VerifyCodeFragment;

/**
 * Enables a verify-code screen's button again once its delay has passed, if the screen is still
 * shown.
 */
public final class DelayedButtonEnabler implements Runnable {

    private final VerifyCodeFragment fragment;

    private final Button button;

    public DelayedButtonEnabler(VerifyCodeFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void run() {
        if (button != null && fragment.isAdded()) {
            button.setEnabled(true);
        }
    }
}
