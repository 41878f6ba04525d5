/*
 * Logs param under the CertifyHelper tag and opens CertifyVerifyActivity from the context; param
 * is not passed to the activity.
 */
package com.quaronia.main.shop.helper;

import android.content.Context;

import com.quaronia.main.activities.CertifyVerifyActivity;
import com.quaronia.utils.Log;

public class CertifyHelper {

    public static void startCertifyVerify(Context context, String param) {
        Log.i("CertifyHelper", param);
        CertifyVerifyActivity.start(context);
    }
}
