/*
 * Turns a push message's JSON text into a PushData object, and maps a numeric vendor code to a
 * channel label. parseMessage returns null for null, empty or malformed input. Otherwise, missing
 * string keys become empty strings and act defaults to 0.
 */
package push;

import android.text.TextUtils;

import app.push2.PushData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知消息解析类
 */
public class PushParser {
    /**
     * 解析通知消息实体
     */
    public static PushData parseMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }

        try {
            JSONObject obj = new JSONObject(msg);
            PushData pushData = new PushData();
            pushData.setUrl(obj.optString("nurl"));
            pushData.setAct(obj.optInt("act", 0));
            pushData.setNotificationId(obj.optString("nid"));
            pushData.setBackParams(obj.optString("back_params"));
            return pushData;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A code without its own case, such as 0, 6 or 7, falls to the default branch and yields
     * "jiguang".
     */
    public static String getVendorName(byte vendorSource) {
        String vendorName;
        switch (vendorSource) {
            case 1:
                vendorName = "jpush_xiaomi";
                break;
            case 2:
                vendorName = "jpush_huawei";
                break;
            case 3:
                vendorName = "jpush_meizu";
                break;
            case 4:
                vendorName = "jpush_oppo";
                break;
            case 5:
                vendorName = "jpush_vivo";
                break;
            case 8:
                vendorName = "jpush_fcm";
                break;
            default:
                vendorName = "jiguang";
        }
        return vendorName;
    }
}
