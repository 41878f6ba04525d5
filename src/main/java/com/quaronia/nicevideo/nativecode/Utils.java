package com.quaronia.nicevideo.nativecode;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.regex.Pattern;

/**
 * Helpers of the transcoder and the hardware encoders: the IPv4 check of a server address, and
 * the choice of a hardware video encoder and its input color format.
 */
public final class Utils {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private Utils() {
    }

    public static boolean isIP(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    /**
     * The first encoder of the device that takes this mime type, or null.
     */
    public static MediaCodecInfo chooseVideoEncoder(String mime) {
        MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        for (MediaCodecInfo info : list.getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * The input color format to use with this encoder: COLOR_FormatSurface when feeding a
     * surface, else the first YUV 420 format the encoder supports (planar before semi-planar),
     * or 0 when there is none.
     */
    public static int chooseVideoEncoder(boolean useSurface, MediaCodecInfo info, String mime) {
        if (useSurface) {
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
        }
        if (info == null) {
            return 0;
        }
        int[] formats = info.getCapabilitiesForType(mime).colorFormats;
        int[] preferred = {
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
        };
        for (int want : preferred) {
            for (int format : formats) {
                if (format == want) {
                    return format;
                }
            }
        }
        return 0;
    }
}
