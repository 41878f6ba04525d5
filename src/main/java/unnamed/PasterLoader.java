package unnamed;

/**
 * The sticker panels' paster data loader. The panel views only create one and keep it; the
 * editor fragments that call its loads are not built.
 */
public class PasterLoader {

    /** Set by every caller (true): the loader serves the photo editor. */
    public final boolean forPhoto;

    public PasterLoader(boolean forPhoto) {
        this.forPhoto = forPhoto;
    }
}
