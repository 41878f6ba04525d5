/*
 * Turns login platform keys into display labels, passing unknown keys through unchanged. It
 * reports, without ever throwing, any label that is empty or reads NULL, and attaches the stored
 * login_platform value to that report.
 */
package app.login;

import android.text.TextUtils;

import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

/**
 * 登录平台工具类
 *
 */
public class PlatformName {
    /**
     * 对登录平台信息进行转化
     *
     * @param name 登录平台
     * @return 平台信息
     */
    public static String toDisplayName(String name) {
        String displayName;
        // Switching on a null name throws NullPointerException here, before any check runs. Keys
        // are matched case-sensitively, so "Sina" falls to the default.
        switch (name) {
            case "sina":
                displayName = "Weibo";
                break;
            case "tencent":
                displayName = "QQ";
                break;
            case "weixin":
                displayName = "Weixin";
                break;
            case "mobile":
                displayName = "Mobile";
                break;
            case "xiaomi":
                displayName = "Xiaomi";
                break;
            default:
                // Unknown keys pass through unchanged; for example "google" stays "google".
                displayName = name;
                break;
        }
        checkPlatform(displayName, name);
        return displayName;
    }

    /**
     * 检测平台
     *
     * @param FragmentPlatform 转化后的平台信息
     * @param argPlatform      原始登录平台
     */
    private static void checkPlatform(String FragmentPlatform, String argPlatform) {
        try {
            // Flags an empty label or any casing of NULL, such as an input of "null", which the
            // default branch returns as is.
            if (TextUtils.isEmpty(FragmentPlatform) || "NULL".equalsIgnoreCase(FragmentPlatform)) {
                Exception error = new Exception("RegisterSetUserInformationFragment Platform Value Error." +
                        " FragmentArg platform=" + argPlatform + ",   Log params platform=" +
                        FragmentPlatform + ",   LocalDataPrvdr platform=" + LocalDataPrvdr.get("login_platform"));
                DebugUtils.log(error);
            }
        } catch (Exception ex) {
            // Failures while building or logging the report are only printed, so toDisplayName
            // still returns its label.
            ex.printStackTrace();
        }
    }
}
