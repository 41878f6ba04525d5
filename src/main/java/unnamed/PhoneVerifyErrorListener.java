/*
 * Handles a failed verify-code send on the phone-verify screen: it logs the error, closes the
 * progress dialog and shows a short network-error toast.
 */
package unnamed;

import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.login.activities.PhoneVerifyActivity;
import com.quaronia.utils.Log;

import io.reactivex.functions.Consumer;

/**
 * Sending the code failed: the loading ends and the network error shows.
 */
public final class PhoneVerifyErrorListener implements Consumer<Throwable> {
    private static final String TAG = "PhoneVerifyErrorListener";

    private final PhoneVerifyActivity activity;

    public PhoneVerifyErrorListener(PhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) {
        Log.e(TAG, "send verify code failed: " + e);
        // The dialog goes first, so the loading state ends whatever the error was.
        activity.dismissProgressDialogOnUi();
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
