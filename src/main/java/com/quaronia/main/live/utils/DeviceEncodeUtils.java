/*
 * Decides whether the device should use hardware or software encoding. The device name is matched
 * against a resource list of low-end patterns. A device that is not low-end counts as supported,
 * and useHwEncode also requires AppUtils.isSupported(). getEncodeType turns that decision into a
 * label string.
 */
package com.quaronia.main.live.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quaronia.common.utils.RegExpUtils;
import com.quaronia.main.R;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.YearClass;
import com.quaronia.utils.window.RomUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DeviceEncodeUtils {
    private static final String TAG = "k";
    private static List<String> lowEndDevices;

    /**
     * An empty property read is not kept, so getBoardPlatform queries the property again on the
     * next call.
     */
    private static String boardPlatform = "";

    public static String getBoardPlatform() {
        if (TextUtils.isEmpty(boardPlatform)) {
            boardPlatform = RomUtil.getProp("ro.board.platform");
        }
        return boardPlatform;
    }

    /**
     * 检测是否是低端机型
     */
    public static boolean isLowEndDevice(Context context) {
        try {
            // The pattern list is read from resources once and kept for the process; the first
            // context that reaches this line supplies it.
            if (lowEndDevices == null) {
                lowEndDevices =
                        Arrays.asList(
                                context.getResources()
                                        .getStringArray(
                                                R.array.low_end_devices_cannot_use_face_beauty));
            }
            // The device name is upper-cased with Locale.US before matching. Any failure, such as
            // a null context on first use, is printed and treated as not low-end.
            return RegExpUtils.isFoundStr(
                    lowEndDevices, SysUtilsNew.getDeviceName().toUpperCase(Locale.US));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    public static boolean canUseHwEncode(Context context) {
        // A null context or null resources means no hardware encoding, and the low-end list is
        // never consulted.
        if (context == null || context.getResources() == null) {
            return false;
        }
        return checkDeviceSupport(context);
    }

    public static boolean checkDeviceSupport(Context context) {
        String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.US);
        String model = Build.MODEL.toUpperCase(Locale.US);
        int year = YearClass.get(context);
        // Manufacturer, model and year class are only logged; the result depends on the low-end
        // list alone.
        Log.d(TAG, "Current device info = " + "Manufacturer: "
                + manufacturer + " Model: "
                + model + " Year: " + year);


        return !isLowEndDevice(context);
    }

    public static String getEncodeType(Context context) {
        return DeviceEncodeUtils.useHwEncode(context) ? "hw_encode" : "sw_encode";
    }


    /**
     * 是否支持硬编
     */
    public static boolean useHwEncode(Context context) {
        return DeviceEncodeUtils.canUseHwEncode(context) && AppUtils.isSupported();
    }


    public static boolean isModernDevice(Context context) {
        // True when the year class is 2014 or later.
        return YearClass.get(context) >= 2014;
    }



    public static boolean canEncodeInHardware(Context context) {
        return canUseHwEncode(context);
    }
}
