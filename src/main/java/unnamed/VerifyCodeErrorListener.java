package unnamed;

import com.quaronia.main.R;
import com.quaronia.main.login.fragments.FillVerifyCodeFragment;
import com.quaronia.utils.Log;

import io.reactivex.functions.Consumer;

/**
 * Sending a login code failed: the code screen's loading ends and the network alert shows.
 */
public final class VerifyCodeErrorListener implements Consumer<Throwable> {
    private static final String TAG = "VerifyCodeErrorListener";

    private final FillVerifyCodeFragment fragment;

    public VerifyCodeErrorListener(FillVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable e) {
        Log.e(TAG, "send verify code failed: " + e);
        fragment.dismissProgress();
        fragment.showMessage(R.string.network_error);
    }
}
