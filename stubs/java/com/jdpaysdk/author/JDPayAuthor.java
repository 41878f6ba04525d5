// Stand-in for the JD Pay SDK's JDPayAuthor (com.jdpaysdk.author, not served). No payment is made: the result that
// comes back to the activity's onActivityResult says unpaid ("JDP_PAY_FAIL"), unless a test set another status with
// setResultForTest.
package com.jdpaysdk.author;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import org.json.JSONException;
import org.json.JSONObject;

public class JDPayAuthor {
    public static final int JDPAY_CODE = 1024;
    private static String testStatus;

    /** For tests only: the payStatus the next payment answers with. */
    public static void setResultForTest(String payStatus) {
        testStatus = payStatus;
    }

    public void author(Activity activity, String orderId, String merchant, String appId, String signData,
            String extraInfo) {
        String status = testStatus != null ? testStatus : "JDP_PAY_FAIL";
        testStatus = null;
        Intent result = new Intent();
        try {
            result.putExtra("jdpay_Result", new JSONObject().put("payStatus", status).put("orderId", orderId).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        int flags = PendingIntent.FLAG_ONE_SHOT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        PendingIntent pending = activity.createPendingResult(JDPAY_CODE, new Intent(), flags);
        try {
            pending.send(activity, Activity.RESULT_OK, result);
        } catch (PendingIntent.CanceledException ignored) {
            // The activity is gone; nobody waits for the result.
        }
    }
}
