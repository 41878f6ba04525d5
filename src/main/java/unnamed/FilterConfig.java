package unnamed;

/**
 * Identity of one photo filter of the editor's filter strip: its id (artist filters are offset by
 * 100, -1 is the "manage filters" entry), whether it renders from a bitmap, and its source.
 */
public class FilterConfig {
    public final int id;
    public final boolean needsBitmap;
    public final String source;

    public FilterConfig(int id, boolean needsBitmap, String source) {
        this.id = id;
        this.needsBitmap = needsBitmap;
        this.source = source;
    }
}
