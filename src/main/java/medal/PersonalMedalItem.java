/*
 * Rows of the personal medal list for a multi-type adapter: the int constructor makes the count
 * header, the medal constructor makes a medal row.
 */
package medal;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaronia.main.data.enumerable.ArtMedalItem;

/**
 * Row of the personal medal list: the count header (type 1) or one medal (type 2).
 */
public class PersonalMedalItem implements MultiItemEntity {

    public static final int TYPE_COUNT = 1;
    public static final int TYPE_MEDAL = 2;

    private final int itemType;
    public final int count;
    public final ArtMedalItem medal;

    public PersonalMedalItem(int count) {
        this.itemType = TYPE_COUNT;
        this.count = count;
        this.medal = null;
    }

    public PersonalMedalItem(ArtMedalItem medal) {
        this.itemType = TYPE_MEDAL;
        // Medal rows carry count 0, and header rows a null medal.
        this.count = 0;
        this.medal = medal;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
