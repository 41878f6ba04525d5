package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The preset filter the photo editor's filter strip put on the photo (FilterApplyTask): its index in
 * the strip and the GPU filter shown.
 */
public class FilterResult {
    public final int index;
    public final GPUImageFilter filter;

    public FilterResult(int index, GPUImageFilter filter) {
        this.index = index;
        this.filter = filter;
    }
}
