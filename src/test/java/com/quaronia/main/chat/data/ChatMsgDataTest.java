/*
 * Fills a ChatMsgData.Msg from a JSON object through updateFromJson. It then writes the message
 * with Java serialization into a byte array and reads it back. The test checks that the id, the
 * content and the nested extra object survive the round trip.
 */
package com.quaronia.main.chat.data;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** A chat message: one read from the server is serializable, with the extra object the message views read. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgDataTest {

    @Test
    public void aMessageWithAnExtraObjectIsSerializedAndReadBack() throws Exception {
        ChatMsgData.Msg msg = new ChatMsgData.Msg();
        msg.updateFromJson(new JSONObject("{\"id\":31,\"cid\":5,\"sender\":1001,\"content\":\"hi\",\"type\":\"text\","
                + "\"extra\":{\"display_type\":\"order\",\"display2\":{\"title\":\"order\",\"link\":\"/order/1\"}}}"));

        // Both streams are opened in try-with-resources, so the output is flushed and closed
        // before its bytes are handed to the input stream.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(msg);
        }
        ChatMsgData.Msg read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (ChatMsgData.Msg) in.readObject();
        }

        assertEquals(31, read.getMsgId());
        assertEquals("hi", read.getContent());
        // getExtra on the deserialized copy still returns a JSONObject with display_type and the
        // nested display2 link, so the extra is rebuilt after reading.
        assertEquals("order", read.getExtra().getString("display_type"));
        assertEquals("/order/1", read.getExtra().getJSONObject("display2").getString("link"));
    }
}
