/*
 * Holds fixed preferred capture sizes for the camera. Video is 1280x720, the "nice" video size is
 * 640x480, and pictures are 1920x1080, each with its own back and front constant. The front and
 * back constants hold the same values.
 */
package com.quaronia.nicestory.camera;

import com.quaronia.nicevideo.util.Size;

public class CameraEngine {
    public static final int PREFER_BACK_CAMERA_VIDEO_SIZE_WIDTH = 1280;
    public static final int PREFER_BACK_CAMERA_VIDEO_SIZE_HEIGHT = 720;
    public static final int PREFER_FRONT_CAMERA_VIDEO_SIZE_WIDTH = 1280;
    public static final int PREFER_FRONT_CAMERA_VIDEO_SIZE_HEIGHT = 720;

    /**
     * These are built from compile-time int constants, so the widths and heights are already set
     * when these Size objects are created.
     */
    public static final Size PREFER_BACK_CAMERA_VIDEO_SIZE = new Size(PREFER_BACK_CAMERA_VIDEO_SIZE_WIDTH,
            PREFER_BACK_CAMERA_VIDEO_SIZE_HEIGHT);
    public static final Size PREFER_FRONT_CAMERA_VIDEO_SIZE = new Size(PREFER_FRONT_CAMERA_VIDEO_SIZE_WIDTH,
            PREFER_FRONT_CAMERA_VIDEO_SIZE_HEIGHT);

    /**
     * 640x480 has a 4:3 ratio (640/480 = 1.33), unlike the 16:9 ratio of 1280x720 (1280/720 =
     * 1.78).
     */
    public static final int NICE_VIDEO_SIZE_WIDTH = 640;
    public static final int NICE_VIDEO_SIZE_HEIGHT = 480;
    public static final Size PREFER_NICE_VIDEO_SIZE = new Size(NICE_VIDEO_SIZE_WIDTH,
            NICE_VIDEO_SIZE_HEIGHT);

    /**
     * The back and front nice sizes equal PREFER_NICE_VIDEO_SIZE in value, but each is a separate
     * Size instance.
     */
    public static final Size PREFER_BACK_NICE_VIDEO_SIZE = new Size(NICE_VIDEO_SIZE_WIDTH,
            NICE_VIDEO_SIZE_HEIGHT);

    public static final Size PREFER_FRONT_NICE_VIDEO_SIZE = new Size(NICE_VIDEO_SIZE_WIDTH,
            NICE_VIDEO_SIZE_HEIGHT);

    /**
     * 1920x1080 is 16:9, the same ratio as the 1280x720 video sizes.
     */
    public static final int PREFER_BACK_CAMERA_PICTURE_SIZE_WIDTH = 1920;
    public static final int PREFER_BACK_CAMERA_PICTURE_SIZE_HEIGHT = 1080;
    public static final int PREFER_FRONT_CAMERA_PICTURE_SIZE_WIDTH = 1920;
    public static final int PREFER_FRONT_CAMERA_PICTURE_SIZE_HEIGHT = 1080;


    public static final Size PREFER_BACK_CAMERA_PICTURE_SIZE = new Size(PREFER_BACK_CAMERA_PICTURE_SIZE_WIDTH,
            PREFER_BACK_CAMERA_PICTURE_SIZE_HEIGHT);
    public static final Size PREFER_FRONT_CAMERA_PICTURE_SIZE = new Size(PREFER_FRONT_CAMERA_PICTURE_SIZE_WIDTH,
            PREFER_FRONT_CAMERA_PICTURE_SIZE_HEIGHT);

    // 确定亮暗检测区域
    public static final int DEFAULT_NIGHT_MODE_DETECT_AREA = 20 * 20;
}
