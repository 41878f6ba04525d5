package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.activities.AddTagActivity;

/**
 * AddTagActivity's row that adds the typed text as a custom tag: it holds the CUSTOM brand to
 * pick, the item it stands beside (the first result), and whether that item has the same name.
 */
public class CustomTagItem implements TagItem {

    public final boolean isFirst;
    public final TagItem tagItem;
    public final String name;
    public final Brand brand;
    private final String label;

    public CustomTagItem(AddTagActivity activity, boolean isFirst, TagItem tagItem, String name, Brand brand) {
        this.isFirst = isFirst;
        this.tagItem = tagItem;
        this.name = name;
        this.brand = brand;
        this.label = activity.getString(R.string.add_tag_word, name);
    }

    @Override
    public String getName() {
        return name;
    }

    /** The row's text: Add tag "name". */
    public String getLabel() {
        return label;
    }
}
