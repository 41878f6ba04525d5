/*
 * Builds a NiceChatEmoticonStoreListItemAdapter from two groups and an empty JSON object, and
 * records every notification a RecyclerView observer receives. It then adds a page of one group.
 * It checks that the item count rises to four and that the only notice is an insertion, not a full
 * or range change.
 */
package com.quaronia.main.chat.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.chat.data.ChatEmoticonGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The emoticon store's list: a further page of groups is added below the rows already shown. */
@RunWith(RobolectricTestRunner.class)
public class NiceChatEmoticonStoreListItemAdapterTest {

    @Test
    public void aFurtherPageIsInsertedAfterTheShownRows() {
        List<ChatEmoticonGroup> groups = new ArrayList<>();
        groups.add(group(401, "跑鞋小熊"));
        groups.add(group(402, "街拍猫"));
        // the banner row, then the two groups
        NiceChatEmoticonStoreListItemAdapter adapter = new NiceChatEmoticonStoreListItemAdapter(groups, new JSONObject());
        // Each callback is written down as text, so matching the expected list also proves that
        // neither onChanged nor onItemRangeChanged fired.
        List<String> told = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told.add("all changed");
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                told.add("changed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told.add("inserted " + positionStart + "+" + itemCount);
            }
        });

        List<ChatEmoticonGroup> page = new ArrayList<>();
        page.add(group(403, "夜跑狗"));
        adapter.updateEmoticonGroupList(page);

        assertEquals(4, adapter.getItemCount());
        // Worked numbers: the banner row and the two groups fill positions 0 to 2, so the new
        // group lands at position 3 with a count of 1.
        assertEquals("[inserted 3+1]", told.toString());
    }

    /**
     * Only id and name are set; every other field keeps what new ChatEmoticonGroup() gives it.
     */
    private static ChatEmoticonGroup group(long id, String name) {
        ChatEmoticonGroup g = new ChatEmoticonGroup();
        g.id = id;
        g.name = name;
        return g;
    }
}
