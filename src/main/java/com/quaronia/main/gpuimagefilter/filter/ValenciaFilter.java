package com.quaronia.main.gpuimagefilter.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Valencia: faded warm tones, a little of red mixed into green and blue.
 * Each row gives one output channel from (r, g, b) plus an offset (read from the opaque alpha).
 */
public class ValenciaFilter extends GPUImageColorMatrixFilter {

    public ValenciaFilter() {
        super(1.0f, new float[]{
            0.90f, 0.05f, 0.00f, 0.08f,
            0.06f, 0.88f, 0.00f, 0.06f,
            0.05f, 0.00f, 0.80f, 0.05f,
            0.00f, 0.00f, 0.00f, 1.00f
        });
    }
}
