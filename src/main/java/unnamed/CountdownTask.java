package unnamed;

import com.quaronia.main.register.fragments.VerifyCodeFragment;

import java.lang.ref.WeakReference;

/**
 * The resend countdown of a verify-code screen, made with the screen. The screen is held weakly so
 * a pending tick does not keep a closed screen alive.
 */
public final class CountdownTask {

    private final WeakReference<VerifyCodeFragment> fragmentRef;

    public CountdownTask(VerifyCodeFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }
}
