/*
 * Maps camera orientation and facing to a rotation mode code used by recording, with the codes
 * held as public static int fields from 0 to 7.
 */
package com.quaronia.stream.utils;

import android.hardware.Camera;

public class RecorderUtil {
    
    public static int RotateRight = 2;
    public static int FlipVertical = 3;
    public static int FlipHorizonal = 4;
    public static int RotateRightFlipVertical = 5;
    public static int RotateRightFlipHorizontal = 6;
    public static int RotateLeft = 1;
    public static int Rotate180 = 7;
    public static int NoRotation = 0;

    /**
     * Orientation only matters for the front camera at 270 degrees, giving
     * RotateRightFlipVertical; otherwise the back camera gives RotateRight, the front
     * RotateRightFlipHorizontal, and any other id NoRotation.
     */
    public static int getRotateMode(int orientation, int cameraId) {
        int rotateMode = NoRotation;
        if (orientation == 270 && cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotateMode =
                    RotateRightFlipVertical;
        } else {
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) { // back
                rotateMode =
                        RotateRight;

            } else if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // front, mirror
                rotateMode =
                        RotateRightFlipHorizontal;
            } else {
                rotateMode = NoRotation;
            }
        }
        return rotateMode;
    }
}
