/*
 * Holds the fragment and the resend button and hands both to the fragment's static countDown each
 * time it runs. Whatever posts this runnable sets the spacing between ticks.
 */
package unnamed;

import android.widget.Button;

import com.quaronia.main.register.fragments.RegisterMobileVerifyCodeFragmentV3;

/**
 * One second of the register verify-code step's resend countdown.
 */
public final class CountdownRunnable implements Runnable {

    private final RegisterMobileVerifyCodeFragmentV3 fragment;
    private final Button button;

    public CountdownRunnable(RegisterMobileVerifyCodeFragmentV3 fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void run() {
        // All the countdown state lives in the fragment; this runnable keeps none of its own.
        RegisterMobileVerifyCodeFragmentV3.countDown(fragment, button);
    }
}
