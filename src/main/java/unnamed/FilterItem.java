package unnamed;

import com.quaronia.imageprocessor.NiceGPUImageFilter;

/**
 * One entry of the photo editor's filter strip: its config, the GPU filter that renders it, the
 * name and thumbnail shown, and its position in the strip.
 */
public class FilterItem {

    public enum Type {
        NORMAL,
        ARTIST
    }

    public FilterConfig config;
    public NiceGPUImageFilter filter;
    public String name;
    public String thumbUri;
    public int index;
    public Type type = Type.NORMAL;
    public boolean needsBitmap;
    public boolean selected;

    public FilterItem(FilterConfig config, NiceGPUImageFilter filter, String name, String thumbUri, int index) {
        this.config = config;
        this.filter = filter;
        this.name = name;
        this.thumbUri = thumbUri;
        this.index = index;
        this.needsBitmap = config != null && config.needsBitmap;
    }

    public int getId() {
        return config == null ? -1 : config.id;
    }

    /**
     * The type as a number: 0 for a normal filter, 1 for an artist filter.
     */
    public int getType() {
        return type == null ? 0 : type.ordinal();
    }
}
