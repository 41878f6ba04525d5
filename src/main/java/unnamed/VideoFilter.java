package unnamed;

import com.quaronia.main.videoeditor.bean.FilterInfo;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

/**
 * One entry of the video editor's filter strip (the video twin of FilterItem): the filter's info, its GPU
 * filter, the shown name and thumbnail, and its position in the strip.
 */
public class VideoFilter {

    private FilterInfo info;

    private NiceVideoGPUImageFilter filter;

    private String name;

    private String thumbUri;

    private int index;

    public VideoFilter(FilterInfo info, NiceVideoGPUImageFilter filter, String name, String thumbUri, int index) {
        this.info = info;
        this.filter = filter;
        this.name = name;
        this.thumbUri = thumbUri;
        this.index = index;
    }

    public FilterInfo getInfo() {
        return info;
    }

    public NiceVideoGPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(NiceVideoGPUImageFilter filter) {
        this.filter = filter;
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
