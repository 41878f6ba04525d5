package unnamed;

import com.quaronia.common.data.enumerable.ManagerFiltersInfo;
import com.quaronia.main.NiceApplication;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

/**
 * One entry of the video editor's filter strip (the video twin of NiceCameraFilter): its manager info
 * (the filter's type id, whether it is switched on, its description), its GPU filter, the shown name
 * and thumbnail, and its position in the strip. The manage entry has id -1, the original filter 0.
 */
public class VideoFilter {

    private ManagerFiltersInfo info;

    private NiceVideoGPUImageFilter filter;

    private String name;

    private String thumbUri;

    private int index;

    public VideoFilter(ManagerFiltersInfo info, NiceVideoGPUImageFilter filter, String name, String thumbUri, int index) {
        this.info = info;
        this.filter = filter;
        this.name = name;
        this.thumbUri = thumbUri;
        this.index = index;
    }

    public ManagerFiltersInfo getInfo() {
        return info;
    }

    /** The filter's type id, as FilterRegistry numbers them; 0 (the original) without manager info. */
    public int getType() {
        return info == null ? 0 : info.getId();
    }

    public NiceVideoGPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(NiceVideoGPUImageFilter filter) {
        this.filter = filter;
    }

    /** A new GPU filter of this entry's type, for a player that must not share the strip's one. */
    public NiceVideoGPUImageFilter createFilter() {
        return FilterRegistry.createGpuFilter(NiceApplication.getApplication(), getType());
    }

    public String getName() {
        return name;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
