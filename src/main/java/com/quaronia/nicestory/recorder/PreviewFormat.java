/*
 * Integer codes for the pixel layout of preview frames; the recorder configuration defaults to
 * RGBA.
 */
package com.quaronia.nicestory.recorder;

public class PreviewFormat {
    public static final int YV12 = 1;
    public static final int NV21 = 2;
    public static final int RGBA = 3;
}
