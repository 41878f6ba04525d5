/*
 * Models a collect list row for a multi-item adapter. The title constructor makes a header row,
 * and the other constructors make an item row holding a PolicyCollectList.CollectItem. getItemType
 * reports the type fixed at construction.
 */
package collect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaronia.main.data.enumerable.PolicyCollectList;

public class CollectListEntry implements MultiItemEntity {
    public String title = "";
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    @Nullable
    public String groupName = "";
    private final int itemType;
    public PolicyCollectList.CollectItem collectItem;

    public CollectListEntry(@NonNull String title) {
        itemType = TYPE_HEADER;
        this.title = title;
    }

    public CollectListEntry(@NonNull PolicyCollectList.CollectItem item) {
        // Passes a null group name, so groupName becomes null instead of the empty default. Header
        // rows keep "" and a null collectItem.
        this(null, item);
    }

    public CollectListEntry(@Nullable String groupName, @NonNull PolicyCollectList.CollectItem item) {
        itemType = TYPE_ITEM;
        this.groupName = groupName;
        this.collectItem = item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
