/*
 * Shows a toast for a failed API call, using the exception's message or a fallback string.
 */
package app.error;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.main.R;

//Api Error Toaster
public class ApiErrorToaster {

    public static void showToastMessage(@NonNull ApiException ex, String defaultMsg) {
        // A toast appears only for exceptions that report isNotToastAlertEx; others stay silent
        // here.
        if (ex.isNotToastAlertEx()) {
            // TextUtils.isEmpty covers both null and empty, so either one picks the fallback.
            Toaster.show(!TextUtils.isEmpty(ex.getMsg()) ? ex.getMsg() : defaultMsg);
        }
    }

    public static void showErrorWithRes(@NonNull ApiException ex, int defaultMsgRes) {
        // Resolves the resource id through the application context before delegating.
        showToastMessage(ex, Utils.getApp().getString(defaultMsgRes));
    }

    public static void showNetworkError(@NonNull ApiException ex) {
        showErrorWithRes(ex, R.string.network_error);
    }

}
