/*
 * Converts between JSON and StoryBrowseUsersData.Pojo, the raw form that
 * StoryBrowseUsersData.fromPojo later copies. parse loops over the keys of one object and lets
 * parseField set nextkey, read_count and read_users, handing each read_users element to the
 * ReadUser.Pojo mapper. serialize writes the same keys back through that mapper. An input that is
 * not an object yields null.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryBrowseUsersData$Pojo$$JsonObjectMapper extends JsonMapper<StoryBrowseUsersData.Pojo> {
    /**
     * Fetched from LoganSquare once when the class loads and shared by list parsing and list
     * writing.
     */
    private static final JsonMapper<ReadUser.Pojo> COM_NICE_MAIN_STORY_DATA_READUSER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReadUser.Pojo.class);

    @Override
    public StoryBrowseUsersData.Pojo parse(JsonParser jsonParser) throws IOException {
        StoryBrowseUsersData.Pojo instance = new StoryBrowseUsersData.Pojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A non-object input, such as an array or a number, is skipped whole and gives null
            // instead of an empty instance.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over a nested value under a key parseField ignores; after read_users the
            // current token is END_ARRAY, so nothing is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(StoryBrowseUsersData.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("nextkey".equals(fieldName)) {
            instance.nextKey = jsonParser.getValueAsString((String) null);
        }
        else if ("read_count".equals(fieldName)) {
            // A missing or non-numeric value leaves 0, while a numeric string such as "12" is
            // converted to 12.
            instance.readCount = jsonParser.getValueAsInt();
        }
        else if ("read_users".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<ReadUser.Pojo> list = new ArrayList<ReadUser.Pojo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null or non-object element comes back null and is still added, so the list
                    // size matches the JSON array length.
                    ReadUser.Pojo item = COM_NICE_MAIN_STORY_DATA_READUSER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
                    list.add(item);
                }
                instance.readUsers = list;
            }
            else {
                // A JSON null or scalar here sets the list to null instead of an empty one.
                instance.readUsers = null;
            }
        }
    }

    @Override
    public void serialize(StoryBrowseUsersData.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.nextKey != null) {
            jsonGenerator.writeStringField("nextkey", object.nextKey);
        }

        // read_count is primitive and always written, even when it is 0.
        jsonGenerator.writeNumberField("read_count", object.readCount);

        List<ReadUser.Pojo> lList = object.readUsers;
        if (lList != null) {
            jsonGenerator.writeFieldName("read_users");
            jsonGenerator.writeStartArray();
            for (ReadUser.Pojo lItem : lList) {
                // Null entries are dropped, so writing and then re-parsing can shorten the list.
                if (lItem != null) {
                    COM_NICE_MAIN_STORY_DATA_READUSER_POJO__JSONOBJECTMAPPER.serialize(lItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
