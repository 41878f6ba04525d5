package unnamed;

import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

/**
 * One filter of a video story: its id (its name), the shown name and its GPU filter.
 */
public class VideoFilterHolder {

    private final String id;

    private final String name;

    private final NiceVideoGPUImageFilter filter;

    public VideoFilterHolder(String id, String name, NiceVideoGPUImageFilter filter) {
        this.id = id;
        this.name = name;
        this.filter = filter;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public NiceVideoGPUImageFilter getFilter() {
        return filter;
    }
}
