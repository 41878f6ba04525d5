/*
 * Turns a 0..100 progress into the main parameter of a GPUImage filter. A FilterAdjuster wraps one
 * filter, and each adjust call picks a setter by that filter's runtime type. It passes the setter
 * the progress mapped linearly by range onto that setter's span. The preset filters in the filter
 * package extend GPUImageColorMatrixFilter, so their strength is set through the colour-matrix
 * branch.
 */
package com.quaronia.main.gpuimagefilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Helpers around the served GPUImage filters.
 */
public class GPUImageFilterTools {

    /**
     * Sets the main value of a filter from a progress of 0..100; filters without such a value are
     * left as they are.
     */
    public static class FilterAdjuster {
        /**
         * Set once; adjust changes this same instance in place.
         */
        private final GPUImageFilter filter;

        /**
         * Any filter is accepted here; its type is only checked when adjust runs.
         */
        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * Progress is not clamped, so 150 on brightness maps to 2.0, past the span.
         */
        public void adjust(int percentage) {
            if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percentage, -10.0f, 10.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageColorMatrixFilter) {
                // sepia and the other colour-matrix filters: strength of the matrix
                ((GPUImageColorMatrixFilter) filter).setIntensity(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageLookupFilter) {
                ((GPUImageLookupFilter) filter).setIntensity(range(percentage, 0.0f, 1.0f));
            }
        }

        /**
         * Linear map where 0 gives start and 100 gives end: contrast at 50 gives 1.0, and vignette
         * start at 75 gives 0.75.
         */
        private static float range(int percentage, float start, float end) {
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
