package payment;

import android.text.TextUtils;

import com.quaronia.utils.Log;

/**
 * Reads the result that a payment channel reports to PayActor.PayCallback. Success is only the
 * channel's own success code: Alipay resultStatus "9000", WeChat errCode "0", JD payStatus
 * "JDP_PAY_SUCCESS". Anything else (cancelled, failed, empty, unknown channel) is not paid.
 * The two arguments may come in either order (pay type and result).
 */
public final class PaymentVerifier {

    private static final String TAG = "PaymentVerifier";

    public static final String ALIPAY_SUCCESS = "9000";
    public static final String WECHAT_SUCCESS = "0";
    public static final String JDPAY_SUCCESS = "JDP_PAY_SUCCESS";

    private PaymentVerifier() {
    }

    public static boolean verify(String payType, String result) {
        return matches(payType, result) || matches(result, payType);
    }

    public static boolean isPaySuccess(String payType, String result) {
        return verify(payType, result);
    }

    public static boolean isSuccess(String payType, String result) {
        return verify(payType, result);
    }

    /**
     * Called for every channel result before it is handed on to the page that started it.
     */
    public static void onPayResult(String payType, String request, String error, String extra,
                                   String resultKey, String tag) {
        Log.i(TAG, "pay result: type=" + payType + ", status=" + error + ", key=" + resultKey
                + ", tag=" + tag + ", success=" + verify(payType, error));
    }

    private static boolean matches(String payType, String result) {
        if (TextUtils.isEmpty(payType) || result == null) {
            return false;
        }
        switch (payType) {
            case "alipay":
                return ALIPAY_SUCCESS.equals(result);
            case "wechat":
                return WECHAT_SUCCESS.equals(result);
            case "jdbt":
            case "jdpay":
                return JDPAY_SUCCESS.equals(result);
            default:
                return false;
        }
    }
}
