/*
 * Parses two server rows with LoganSquare into ChatListData.Pojo objects and converts each one
 * with ChatListData.fromPojo. The first row is a friend chat with an unread count, a remark name,
 * verification data and a display extra. The second row is a group chat that also carries a
 * friend_info, which must not supply its display name.
 */
package com.quaronia.main.chat.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The chat list: server rows become list entries with their unread counts and the names to show. */
@RunWith(RobolectricTestRunner.class)
public class ChatListDataTest {

    @Test
    public void serverRowsBecomeEntriesWithUnreadCountsAndDisplayNames() throws Exception {
        List<ChatListData.Pojo> rows = LoganSquare.parseList("["
                + "{\"id\":11,\"cid\":5,\"content\":\"hi\",\"is_read\":\"no\",\"unread_msg_count\":3,"
                + "\"friend_info\":{\"name\":\"ann\",\"remark_name\":\"Annie\",\"is_verified\":\"1\","
                + "\"verify_info\":{\"verify_type\":10},\"limit\":\"yes\"},"
                + "\"extra\":{\"display_type\":\"2\",\"display2\":{\"title\":\"order\",\"link\":\"/order/1\"}}},"
                + "{\"id\":12,\"chat_type\":1,\"unread_msg_count\":0,\"is_read\":\"yes\","
                + "\"group_info\":{\"name\":\"runners\"},\"friend_info\":{\"name\":\"ignored\",\"remark_name\":\"\"}}]",
                ChatListData.Pojo.class);

        ChatListData friend = ChatListData.fromPojo(rows.get(0));
        assertEquals(3, friend.getUnreadMsgCount());
        // is_read "no" gives getRead 0 here, and "yes" gives 1 for the group row, so the string
        // flag becomes an int.
        assertEquals(0, friend.getRead());
        assertEquals("a remark name wins over the name", "Annie", friend.getDisplayName());
        // Built from is_verified "1" together with verify_type 10, the expected flag is the string
        // "110".
        assertEquals("verify type 10 marks the verified flag", "110", friend.getIsVerified());
        // The object toJson returns carries display2 from the extra with its title, and has no
        // display1 key.
        JSONObject display = friend.toJson();
        assertEquals("order", display.getJSONObject("display2").getString("title"));
        assertFalse(display.has("display1"));

        ChatListData group = ChatListData.fromPojo(rows.get(1));
        assertEquals(ChatListData.TYPE_GROUP, group.getChatType());
        // With chat_type 1 the type equals ChatListData.TYPE_GROUP, and the name comes from
        // group_info. The friend_info name and its empty remark are not used.
        assertEquals("a group shows the group's name", "runners", group.getDisplayName());
        assertTrue(group.getRead() == 1 && group.getUnreadMsgCount() == 0);
    }
}
