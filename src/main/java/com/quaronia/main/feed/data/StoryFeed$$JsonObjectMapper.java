/*
 * Converts a StoryFeed to and from JSON with Jackson's streaming parser and generator, under the
 * LoganSquare JsonMapper contract. parse walks the tokens of one object and hands each field to
 * parseField, which reads "code" as an int and passes "data" to the StoryFeedData mapper.
 * serialize writes the same two keys back, leaving out "data" when it is null.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StoryFeed$$JsonObjectMapper extends JsonMapper<StoryFeed> {
    /**
     * Mapper for the nested "data" object, looked up once when the class loads and shared by parse
     * and serialize.
     */
    private static final JsonMapper<StoryFeed.StoryFeedData> COM_NICE_MAIN_FEED_DATA_STORYFEED_STORYFEEDDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(StoryFeed.StoryFeedData.class);

    @Override
    public final StoryFeed parse(JsonParser jp) throws IOException {
        StoryFeed object = new StoryFeed();
        // On a parser that has read nothing yet there is no current token, so it advances to the
        // first one.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Any value other than an object, such as JSON null or an array, is skipped whole and
        // gives null rather than an empty StoryFeed.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Moves from the field name to its value, so parseField always starts on the value
            // token.
            jp.nextToken();
            parseField(object, fieldName, jp);
            // Skips the rest of any object or array that parseField left unread, such as an
            // unknown key's value, so the loop resumes at the next field name; on a scalar this
            // does nothing.
            jp.skipChildren();
        }
        return object;
    }

    @Override
    public final void parseField(StoryFeed object, String fieldName, JsonParser jp) throws IOException {
        if ("code".equals(fieldName)) {
            object.code = jp.getValueAsInt();
        } else if ("data".equals(fieldName)) {
            object.data = COM_NICE_MAIN_FEED_DATA_STORYFEED_STORYFEEDDATA__JSONOBJECTMAPPER.parse(jp);
        }
    }

    @Override
    public final void serialize(StoryFeed object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        // With false the caller has already opened the object, and only the fields are written
        // into it.
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        // code is a primitive, so it is always written, as 0 when the JSON never set it.
        jgen.writeNumberField("code", object.code);
        if (object.data != null) {
            jgen.writeFieldName("data");
            COM_NICE_MAIN_FEED_DATA_STORYFEED_STORYFEEDDATA__JSONOBJECTMAPPER.serialize(object.data, jgen, true);
        }

        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
