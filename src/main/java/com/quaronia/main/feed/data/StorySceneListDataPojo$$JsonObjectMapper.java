/*
 * LoganSquare mapper for StorySceneListDataPojo. It reads nextkey, the timeline array and
 * totalUnreadCount from a JSON object, parsing each timeline element with the StoryScene.Pojo
 * mapper, and writes them back under the same names.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.story.data.StoryScene;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StorySceneListDataPojo$$JsonObjectMapper extends
        JsonMapper<StorySceneListDataPojo> {
    private static final JsonMapper<StoryScene.Pojo> storyPojoMapper = LoganSquare.mapperFor(StoryScene.Pojo.class);

    @Override
    public StorySceneListDataPojo parse(JsonParser jsonParser) throws IOException {
        StorySceneListDataPojo object = new StorySceneListDataPojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value other than an object, JSON null included, is skipped and parses to null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } 
        // After parseField reads a value, skipChildren passes over any object or array it left, so
        // unknown fields are ignored.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(StorySceneListDataPojo object, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("nextkey".equals(fieldName)) {
            object.nextKey = jsonParser.getValueAsString((String) null);
        } else if ("timeline".equals(fieldName)) {
            // Anything other than an array, JSON null included, sets timeline to null rather than
            // an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<StoryScene.Pojo> list = new ArrayList<StoryScene.Pojo>();
                // Each nextToken moves to the start of the next element, which the element mapper
                // reads; an empty array gives an empty list.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(storyPojoMapper.parse(jsonParser));
                }
                object.timeline = list;
            } else {
                object.timeline = null;
            }
        } else if ("totalUnreadCount".equals(fieldName)) {
            // getValueAsInt gives 0 when the value cannot be read as an integer.
            object.totalUnreadCount = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(StorySceneListDataPojo object, JsonGenerator jsonGenerator,
                          boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.nextKey != null) {
            jsonGenerator.writeStringField("nextkey", object.nextKey);
        }
        List<StoryScene.Pojo> lstSources = object.timeline;
        if (lstSources != null) {
            jsonGenerator.writeFieldName("timeline");
            jsonGenerator.writeStartArray();
            for (StoryScene.Pojo element : lstSources) {
                // Null entries are left out of the written array.
                if (element != null) {
                    storyPojoMapper.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        // totalUnreadCount is always written, as 0 when it was absent from the parsed JSON.
        jsonGenerator.writeNumberField("totalUnreadCount", object.totalUnreadCount);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
