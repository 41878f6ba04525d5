/*
 * Turns an image's size into a compression quality percentage based on its shorter side.
 */
package com.quaronia.imageprocessor;

public class QualityUtils {
    public static final double SHARP_QUALITY_HIGH = 0.95;
    public static final double SHARP_QUALITY_NORMAL = 0.8;
    public static final int SHARP_MINI_WIDTH = 200;
    public static final int UPLOAD_WIDTH = 1080;

    /**
     * A shorter side of 1080 or more gives 80; below that, quality rises by 15 points per 880
     * pixels, capped at 95. For 1920x640 the width is 640: q = 0.8 + 440 × 0.15/880 = 0.875, which
     * gives 87.
     */
    public static int getQuality(int w, int h) {
        int width;
        if (w > h) {
            width = h;
        } else {
            width = w;
        }
        if (width < UPLOAD_WIDTH) {
            // linear ramp from normal quality at UPLOAD_WIDTH, capped at high quality
            double q = (width - UPLOAD_WIDTH)
                    * ((SHARP_QUALITY_NORMAL - SHARP_QUALITY_HIGH) / (UPLOAD_WIDTH - SHARP_MINI_WIDTH))
                    + SHARP_QUALITY_NORMAL;
            return (int) (100 * (q > SHARP_QUALITY_HIGH ? SHARP_QUALITY_HIGH : q));
        } else {
            return 80;
        }
    }
}
