package unnamed;

import android.content.Context;

import com.quaronia.main.live.utils.DeviceEncodeUtils;

/**
 * The older streaming view's (live/widget/StreamingBaseView, NiceStreamingView) names for the
 * device's encoder choice, which live/utils/DeviceEncodeUtils makes: "hw_encode" or "sw_encode".
 */
public class StreamingUtils {

    public static String getEncodingType(Context context) {
        return DeviceEncodeUtils.getEncodeType(context);
    }

    /** Anything but "hw_encode" is encoded in software. */
    public static boolean isSoftwareEncoding(String encodingType) {
        return !"hw_encode".equals(encodingType);
    }

    public static boolean isHardwareEncodingSupported(Context context) {
        return DeviceEncodeUtils.canEncodeInHardware(context);
    }

    /** 720p pushes on devices of 2014 or later. */
    public static boolean isHighResolutionSupported(Context context) {
        return DeviceEncodeUtils.isModernDevice(context);
    }
}
