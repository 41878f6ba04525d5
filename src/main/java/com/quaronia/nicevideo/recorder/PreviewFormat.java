/*
 * Integer codes for camera preview pixel formats: YV12, NV21 and RGBA.
 */
package com.quaronia.nicevideo.recorder;

public class PreviewFormat {
    public final static int YV12 = 1;
    public final static int NV21 = 2;
    public final static int RGBA = 3;
}
