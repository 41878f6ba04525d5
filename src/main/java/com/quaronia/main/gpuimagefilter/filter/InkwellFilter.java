package com.quaronia.main.gpuimagefilter.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Inkwell: black and white from the luminance of each pixel.
 * Each row gives one output channel from (r, g, b) plus an offset (read from the opaque alpha).
 */
public class InkwellFilter extends GPUImageColorMatrixFilter {

    public InkwellFilter() {
        super(1.0f, new float[]{
            0.299f, 0.587f, 0.114f, 0.00f,
            0.299f, 0.587f, 0.114f, 0.00f,
            0.299f, 0.587f, 0.114f, 0.00f,
            0.000f, 0.000f, 0.000f, 1.00f
        });
    }
}
