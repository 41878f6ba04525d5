/*
 * Holds one captured photo: its JPEG bytes, the rotation in degrees to apply, and the camera's
 * picture size at capture time, filled in by the engine's picture callback and passed on to the
 * recorder.
 */
package com.quaronia.nicevideo.camera;

import com.quaronia.nicevideo.util.Size;

/**
 * 拍照图片类
 *
 */
public class CameraPicture {

    private byte[] jpegData;
    private int orientation;
    private Size pictureSize;

    public byte[] getJpegData() {
        return jpegData;
    }

    public void setJpegData(byte[] jpegData) {
        this.jpegData = jpegData;
    }


    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * @return 相机中设置当前的图片尺寸
     */
    public Size getPictureSize() {
        return pictureSize;
    }

    public void setPictureSize(Size pictureSize) {
        this.pictureSize = pictureSize;
    }
}
