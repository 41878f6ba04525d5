package unnamed;

import com.quaronia.main.fragments.EditPhotoFragment;
import com.quaronia.main.gpuimagefilter.filter.NiceImageFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Puts the preset filter of the editor's current filter index (1 and up) on the photo and keeps it
 * as the fragment's filter result.
 */
public class FilterApplyTask implements Runnable {
    private final EditPhotoFragment fragment;
    private final NiceImageFilter imageFilter;

    public FilterApplyTask(EditPhotoFragment fragment, NiceImageFilter imageFilter) {
        this.fragment = fragment;
        this.imageFilter = imageFilter;
    }

    @Override
    public void run() {
        try {
            int index = EditPhotoFragment.getFilterIndex(fragment);
            GPUImageFilter filter = imageFilter.getNiceFilter(index, fragment.getActivity());
            imageFilter.switchFilterTo(filter);
            EditPhotoFragment.setFilterResult(fragment, new FilterResult(index, filter));
        } catch (Exception e) {
            EditPhotoFragment.onProcessError(fragment, e);
        }
    }
}
