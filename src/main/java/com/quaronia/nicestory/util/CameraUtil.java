/*
 * Static helpers for a camera preview, with no shared state. One finds the clockwise rotation to
 * apply to the preview from the sensor mount angle and the screen rotation. One sizes a YUV frame
 * buffer whose row strides are rounded up to multiples of 16. One turns a touch point into a focus
 * rectangle in the camera's -1000..1000 area space, clamped so the whole rectangle stays inside.
 */
package com.quaronia.nicestory.util;

import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

public class CameraUtil {
    public static int getDisplayOrientation(Camera.CameraInfo cameraInfo, boolean mirror, int deviceDisplayOrientation) {
        int degrees = 0;
        switch (deviceDisplayOrientation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front sensor, e.g. orientation 270 and screen rotation 0: 270 here, then
            // (360-270)%360 gives 90, which becomes 270 when mirror is false.
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
            if(!mirror && result == 90)
                result = 270;
            // Device-specific orientation correction for Huawei "angler"
            if("Huawei".equals(Build.MANUFACTURER) && "angler".equals(Build.PRODUCT) && result == 270) {
                // One specific device, matched by manufacturer and product, needs 270 turned back
                // to 90.
                result = 90;
            }
        } else {
            // Back sensor, e.g. orientation 90 and rotation 270: (90-270+360)%360 = 180; adding
            // 360 keeps the value non-negative.
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * 计算的预览大小
     */
    public static int getYuvBuffer(int width, int height) {
        // Width 100 gives a Y stride of 112 and a UV stride of 64 (56 rounded up); at height 50
        // that is 5600 + 2*1600 = 8800 bytes.
        int yStride = (int) Math.ceil(width / 16.0) * 16;
        int uvStride = (int) Math.ceil((yStride / 2) / 16.0) * 16;
        int ySize = yStride * height;
        int uvSize = uvStride * height / 2;
        int size = ySize + uvSize * 2;
        return size;
    }
    public static Rect calculateFocusArea(float x, float y, float coefficient, int focusAreaSize, int width, int height) {
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
        // Maps x from 0..width onto -1000..1000, e.g. x=0 gives -1000; with an area of 200 it
        // clamps to -900, so the rectangle spans -1000..-800.
        int centerX = clamp((int) (2000f * x / width - 1000f), areaSize / 2 - 1000, 1000 - areaSize / 2);
        int centerY = clamp((int) (2000f * y / height - 1000f), areaSize / 2 - 1000, 1000 - areaSize / 2);
        RectF rectF = new RectF(centerX - areaSize / 2,
                centerY - areaSize / 2,
                centerX + areaSize / 2,
                areaSize / 2 + centerY);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    private static int clamp(int x, int min, int max) {    // 将x限制在min与max之间
        return x > max ? max : x < min ? min : x;
    }
}
