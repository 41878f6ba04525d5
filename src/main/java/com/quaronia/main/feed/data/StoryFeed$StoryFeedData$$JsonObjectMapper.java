/*
 * Converts StoryFeed.StoryFeedData to and from JSON: a string "nextkey" and a "timeline" array
 * whose elements go through the StoryScene.Pojo mapper. parse loops over the fields of one object
 * and delegates each to parseField, skipping whatever that leaves unread. serialize writes only
 * the fields that are non-null.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.story.data.StoryScene;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StoryFeed$StoryFeedData$$JsonObjectMapper extends JsonMapper<StoryFeed.StoryFeedData> {
    /**
     * Element mapper for timeline entries, looked up once and shared by parsing and serializing.
     */
    private static final JsonMapper<StoryScene.Pojo> COM_NICE_MAIN_STORY_DATA_STORYSCENE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(StoryScene.Pojo.class);

    @Override
    public final StoryFeed.StoryFeedData parse(JsonParser jp) throws IOException {
        StoryFeed.StoryFeedData object = new StoryFeed.StoryFeedData();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // A non-object value is skipped and yields null rather than an empty data object.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(object, fieldName, jp);
            jp.skipChildren();
        }
        return object;
    }

    @Override
    public final void parseField(StoryFeed.StoryFeedData object, String fieldName, JsonParser jp) throws IOException {
        if ("nextkey".equals(fieldName)) {
            // A JSON null or an object or array value leaves nextkey null instead of failing.
            object.nextkey = jp.getValueAsString(null);
        } else if ("timeline".equals(fieldName)) {
            // Any non-array value, including JSON null, sets timeline to null rather than to an
            // empty list.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<StoryScene.Pojo> collection1 = new ArrayList<StoryScene.Pojo>();
                // Each nextToken lands on an element's first token and the element mapper consumes
                // the element; whatever it returns, null included, is added to the list.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    StoryScene.Pojo item1 = COM_NICE_MAIN_STORY_DATA_STORYSCENE_POJO__JSONOBJECTMAPPER.parse(jp);
                    collection1.add(item1);
                }
                object.timeline = collection1;
            } else {
                object.timeline = null;
            }
        }
    }

    @Override
    public final void serialize(StoryFeed.StoryFeedData object, com.fasterxml.jackson.core.JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        // A null nextkey is left out of the output instead of being written as JSON null.
        if (object.nextkey != null) {
            jgen.writeStringField("nextkey", object.nextkey);
        }
        List<StoryScene.Pojo> lslocaltimeline = object.timeline;
        if (lslocaltimeline != null) {
            jgen.writeFieldName("timeline");
            jgen.writeStartArray();
            for (StoryScene.Pojo timelineItem : lslocaltimeline) {
                // Null elements are dropped, so a list of a, null, b is written as a two-entry
                // array.
                if (timelineItem != null) {
                    COM_NICE_MAIN_STORY_DATA_STORYSCENE_POJO__JSONOBJECTMAPPER.serialize(timelineItem, jgen, true);
                }
            }
            jgen.writeEndArray();
        }

        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
