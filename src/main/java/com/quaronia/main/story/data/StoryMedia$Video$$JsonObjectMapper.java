/*
 * Reads and writes StoryMedia.Video for LoganSquare, the video part of a story media object: url
 * and pic_url as strings, width and height as ints, and any other field skipped.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;


/**
 * Maps StoryMedia.Video to and from JSON.
 */
public final class StoryMedia$Video$$JsonObjectMapper extends JsonMapper<StoryMedia.Video> {


    @Override
    public StoryMedia.Video parse(JsonParser jsonParser) throws IOException {
        StoryMedia.Video instance = new StoryMedia.Video();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object yields null, so "video": null leaves the Pojo's video
        // null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(StoryMedia.Video instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        } else if ("pic_url".equals(fieldName)) {
            instance.picUrl = jsonParser.getValueAsString(null);
        } else if ("width".equals(fieldName)) {
            // getValueAsInt gives 0 for a null or non-numeric width, while a numeric string such
            // as "720" becomes 720.
            instance.width = jsonParser.getValueAsInt();
        } else if ("height".equals(fieldName)) {
            instance.height = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(StoryMedia.Video o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            g.writeStartObject();
        }
        if (o.url != null) { g.writeStringField("url", o.url); }
        if (o.picUrl != null) { g.writeStringField("pic_url", o.picUrl); }
        // Width and height are always written, as 0 when never set, while null strings are left
        // out. For example, a Video with only url set becomes {"url":..., "width":0, "height":0}.
        g.writeNumberField("width", o.width);
        g.writeNumberField("height", o.height);
        if (writeStartAndEnd) {
            g.writeEndObject();
        }
    }
}
