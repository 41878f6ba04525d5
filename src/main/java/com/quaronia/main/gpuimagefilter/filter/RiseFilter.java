package com.quaronia.main.gpuimagefilter.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Rise: a warm glow, reds and greens raised, blues lowered.
 * Each row gives one output channel from (r, g, b) plus an offset (read from the opaque alpha).
 */
public class RiseFilter extends GPUImageColorMatrixFilter {

    public RiseFilter() {
        super(1.0f, new float[]{
            1.08f, 0.00f, 0.00f, 0.04f,
            0.00f, 1.03f, 0.00f, 0.02f,
            0.00f, 0.00f, 0.90f, 0.00f,
            0.00f, 0.00f, 0.00f, 1.00f
        });
    }
}
