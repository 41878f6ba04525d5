package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A tribe's skins: the list the skin page offers, with the id of the one in use, and the tag a tribe
 * carries.
 */
public class SkinHolder {

    public List<SkinItem> skins;

    public long currentSkinId;

    /** One skin of the list: its id, picture and name. */
    public static class SkinItem {
        public long id;
        public String url;
        public String name;
    }

    /** The skin a tribe's feed is drawn with. */
    public static class Skin {
    }

    /** The tag of a tribe; written into the tribe's parcel as a Serializable. */
    public static class TagInfo implements Serializable {
        public int tagId;
        public String tagName;
    }

    /** Set by the photo editor for the tag step's tag views to report crop changes to; unset by default. */
    public interface Listener {
    }
}
