/*
 * Fills macro placeholders in ad tracking URLs with values known at run time. A MacroConfig maps
 * placeholder text, which is the key searched for in the URL, to a macro name. macroReplace turns
 * each name into a value and replaces every occurrence of the key with it. Click positions come
 * from the config, the IP address from getLocalIpAddress, and time, app name, package name and OS
 * from fixed or current values. Builder assembles a MacroConfig from its three parts.
 */
package com.quaronia.common.analytics.extensions.ad;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.utils.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Map;

public class DSPMacroReplaceUtil {
    public static final String TAG = "DSPMacroReplaceUtil";

    //IP的格式为，获取设备当前的IP地址（数字字符串），格式示例：”10.103.11.26”
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 宏替换
     *
     * @param context
     * @param originalUrl
     * @param macroConfig
     * @return
     */
    public static String macroReplace(Context context, String originalUrl, MacroConfig macroConfig) {

        try {
            // If any of these checks hits, the URL comes back unchanged and no lookup is done.
            if (context == null
                    || TextUtils.isEmpty(originalUrl)
                    || macroConfig == null
                    || macroConfig.macroRule == null
                    || macroConfig.macroRule.size() == 0) {
                return originalUrl;
            }
            Log.i(TAG, "macroReplace, ori = " + originalUrl);
            float[] clickUpPos = macroConfig.upPos;
            float[] clickDownPos = macroConfig.downPos;

            String url = originalUrl;
            Map<String, String> macroRules = macroConfig.macroRule;


            // Entries are applied one after another to the growing URL, in the map's iteration
            // order. A later key can therefore match text that an earlier replacement inserted.
            for (Map.Entry<String, String> entry : macroRules.entrySet()) {

                String key = entry.getKey();
                String value = entry.getValue();
                String replaceValue = "";

                // A null macro name makes the switch throw. That is caught below, and the original
                // URL is returned with every replacement discarded.
                switch (value) {
                    case "UTS":
                        // UTS is milliseconds times 1000: 1234 ms gives "1234000". MTS gives
                        // "1234" and TS gives "1", because integer division truncates.
                        replaceValue = String.valueOf(System.currentTimeMillis() * 1000);
                        break;
                    case "MTS":
                        replaceValue = String.valueOf(System.currentTimeMillis());
                        break;
                    case "TS":
                        replaceValue = String.valueOf(System.currentTimeMillis() / 1000);
                        break;
                    case "AppName":
                        replaceValue = "nice";
                        break;
                    case "PkgName":
                        replaceValue = "com.quaronia.main";
                        break;
                    case "CLICKUP_X":
                        // A position must have exactly two elements, x then y; otherwise the
                        // placeholder becomes empty. Floats print like "100.0".
                        if (clickUpPos != null && clickUpPos.length == 2) {
                            replaceValue = String.valueOf(clickUpPos[0]);
                        }
                        break;
                    case "CLICKUP_Y":
                        if (clickUpPos != null && clickUpPos.length == 2) {
                            replaceValue = String.valueOf(clickUpPos[1]);
                        }
                        break;
                    case "CLICKDOWN_X":
                        if (clickDownPos != null && clickDownPos.length == 2) {
                            replaceValue = String.valueOf(clickDownPos[0]);
                        }
                        break;
                    case "CLICKDOWN_Y":
                        if (clickDownPos != null && clickDownPos.length == 2) {
                            replaceValue = String.valueOf(clickDownPos[1]);
                        }
                        break;
                    case "IP":
                        replaceValue = getLocalIpAddress();
                        break;
                    case "OS":
                        replaceValue = "android";
                        break;
                    // An unknown macro name leaves replaceValue as "", so the placeholder is
                    // simply removed from the URL.
                    default:
                        break;
                }
                Log.i(TAG, "macroReplace, key = " + key + " , value = " + value + " , replace = " + replaceValue);
                // String.replace matches the key literally, not as a regex, and replaces every
                // occurrence.
                url = url.replace(key, replaceValue);
            }
            Log.i(TAG, "macroReplace, result = " + url);
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originalUrl;
    }


    /**
     * macroReplace reads these public fields directly. A null or empty macroRule means no
     * replacement happens.
     */
    public static class MacroConfig {
        /** 抬起 location*/
        public float[] upPos;
        /** 按下 location*/
        public float[] downPos;
        /** 挂载的宏 */
        public Map<String, String> macroRule;

        /**
         * getInstance returns a fresh builder on each call. build copies the three references into
         * a new MacroConfig, and any part that was never set stays null.
         */
        public static class Builder{
            /** 抬起 location*/
            private float[] upPosition;
            /** 按下 location*/
            private float[] downPosition;
            /** 挂载的宏 */
            private Map<String, String> macroRules;

            public static Builder getInstance(){
                return new Builder();
            }

            public Builder upPos(float[] upPosition) {
                this.upPosition = upPosition;
                return this;
            }

            public Builder downPos(float[] downPosition) {
                this.downPosition = downPosition;
                return this;
            }

            public Builder macroRule(Map<String, String> macroRules) {
                this.macroRules = macroRules;
                return this;
            }

            public MacroConfig build(){
                MacroConfig macroConfig = new MacroConfig();
                macroConfig.upPos = this.upPosition;
                macroConfig.downPos = this.downPosition;
                macroConfig.macroRule = this.macroRules;
                return macroConfig;
            }
        }
    }
}
