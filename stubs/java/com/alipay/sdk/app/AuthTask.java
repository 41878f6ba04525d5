// Stand-in for Alipay's sign-in (com.alipay.sdk.app.AuthTask of com.alipay.sdk:alipaysdk-android, replacing the
// served one, which needs the Alipay app or Alipay's web log-in): the person consents at once. The answer is the one
// Alipay hands back: resultStatus 9000 and a result of result_code 200, the auth code (the auth info's target_id, which
// the app's server issued and takes back on binding) and the Alipay account's user id (2088 and 12 digits made from
// that target). Auth info without a target_id fails (4000), as a request Alipay can't read.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String target = "";
        for (String pair : String.valueOf(authInfo).split("&")) {
            if (pair.startsWith("target_id=")) target = pair.substring("target_id=".length());
        }
        Map<String, String> result = new HashMap<>();
        result.put("memo", "");
        if (target.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            return result;
        }
        String userId = String.format("2088%012d", (target.hashCode() & 0x7fffffffL) * 1000L % 1000000000000L);
        result.put("resultStatus", "9000");
        result.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"" + target + "\"&user_id=\"" + userId + "\"");
        return result;
    }

    public synchronized String auth(String authInfo, boolean isShowLoading) {
        Map<String, String> r = authV2(authInfo, isShowLoading);
        return "resultStatus={" + r.get("resultStatus") + "};memo={" + r.get("memo") + "};result={" + r.get("result") + "}";
    }
}
