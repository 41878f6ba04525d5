/*
 * Reads GPS coordinates and the camera maker from an image's EXIF tags through Android's
 * ExifInterface. GPS values arrive as degree, minute and second rational strings, which
 * convertToDegree turns into decimal degrees before the hemisphere refs set the sign. Each public
 * method opens its own ExifInterface and returns a default (zeros or "unknown") instead of
 * throwing when the file cannot be read.
 */
package com.quaronia.imageprocessor.util;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片exif信息工具类
 */

public class ExifUtil {
    /**
     * Parses a rational triple "d/d,m/m,s/s" into decimal degrees; for example
     * "40/1,26/1,4608/100" gives 40 + 26/60 + 46.08/3600 ≈ 40.4461. Fewer than three fields, a
     * missing slash or a non-numeric part throws inside the try and yields null.
     */
    private static Float convertToDegree(String stringDMS) {
        Float result = null;
        try {
            String[] DMS = stringDMS.split(",", 3);

            String[] stringD = DMS[0].split("/", 2);
            Double d0 = Double.valueOf(stringD[0]);
            Double d1 = Double.valueOf(stringD[1]);
            Double degrees = d0 / d1;

            String[] stringM = DMS[1].split("/", 2);
            Double d2 = Double.valueOf(stringM[0]);
            Double d3 = Double.valueOf(stringM[1]);
            Double minutes = d2 / d3;

            String[] stringS = DMS[2].split("/", 2);
            Double d4 = Double.valueOf(stringS[0]);
            Double d5 = Double.valueOf(stringS[1]);
            Double seconds = d4 / d5;

            Double t0 = degrees + (minutes / 60);
            Double t1 = t0 + (seconds / 3600);

            result = new Float(t1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取图片经纬度信息
     *
     * @param imagePath 图片路径
     * @return 返回经纬度信息，其中下标为0的是经度，下标为1的是维度。
     */
    public static float[] getLongitudeLatitude(String imagePath) {
        // Stays {0, 0} when the file can't be read or any of the four GPS tags is missing or
        // unparsable.
        float[] latLong = new float[]{0, 0};
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            String latValue = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String latRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String longValue = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String longRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

            Float latDegrees = latValue != null ? convertToDegree(latValue) : null;
            Float longDegrees = longValue != null ? convertToDegree(longValue) : null;

            // Both values and both refs must be present; a partial set leaves the result at zeros.
            if ((latDegrees != null) && (latRef != null) && (longDegrees != null)
                    && (longRef != null)) {
                Float lat;
                // Any latitude ref other than exactly "N" makes the value negative; longitude
                // works the same way with "E".
                if (latRef.equals("N")) {
                    lat = latDegrees;
                } else {
                    lat = 0 - latDegrees;
                }

                float lon;
                if (longRef.equals("E")) {
                    lon = longDegrees;
                } else {
                    lon = 0 - longDegrees;
                }
                // Index 0 gets longitude and index 1 latitude, the reverse of the local array
                // name's order.
                latLong[0] = lon;
                latLong[1] = lat;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return latLong;
    }

    /**
     * 获取生产厂商
     * @param imagePath 图片路径
     * @return 返回厂商信息
     */
    public static String getMake(String imagePath){
        String make = null;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            make = exifInterface.getAttribute(ExifInterface.TAG_MAKE);
        } catch (IOException e){
            e.printStackTrace();
        }
        // A missing tag and an unreadable file both map to "unknown", so the result is never null.
        if(make == null){
            make = "unknown";
        }
        return make;
    }
}
