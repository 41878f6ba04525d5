/*
 * Reads and writes the JSON form of a story cell's media for LoganSquare. parse walks one object,
 * and parseField copies type and the four URL strings as they are while handing "video" to the
 * StoryMedia.Video mapper. The type string only becomes a Type later, in StoryMedia.fromPojo.
 * serialize writes only the fields that are not null.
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
 * Maps StoryMedia.Pojo to and from JSON.
 */
public final class StoryMedia$Pojo$$JsonObjectMapper extends JsonMapper<StoryMedia.Pojo> {
    private static final JsonMapper<StoryMedia.Video> M_0 = LoganSquare.mapperFor(StoryMedia.Video.class);

    @Override
    public StoryMedia.Pojo parse(JsonParser jsonParser) throws IOException {
        StoryMedia.Pojo instance = new StoryMedia.Pojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, such as null for a missing media, gives null instead of an empty
        // Pojo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over an object or array that parseField left unread, such as an unknown
            // field's value, so the next token is the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(StoryMedia.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("type".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null, so "type": null later becomes
            // IMAGE through fromRaw.
            instance.type = jsonParser.getValueAsString(null);
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        } else if ("pic_url".equals(fieldName)) {
            instance.picUrl = jsonParser.getValueAsString(null);
        } else if ("share_pic_url".equals(fieldName)) {
            instance.sharePicUrl = jsonParser.getValueAsString(null);
        } else if ("weibo_pic_url".equals(fieldName)) {
            instance.weiboPicUrl = jsonParser.getValueAsString(null);
        } else if ("video".equals(fieldName)) {
            // A JSON null for video gives null, because the Video mapper returns null for
            // non-objects.
            instance.video = M_0.parse(jsonParser);
        }
    }

    @Override
    public void serialize(StoryMedia.Pojo o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            g.writeStartObject();
        }
        if (o.type != null) { g.writeStringField("type", o.type); }
        if (o.url != null) { g.writeStringField("url", o.url); }
        if (o.picUrl != null) { g.writeStringField("pic_url", o.picUrl); }
        if (o.sharePicUrl != null) { g.writeStringField("share_pic_url", o.sharePicUrl); }
        if (o.weiboPicUrl != null) { g.writeStringField("weibo_pic_url", o.weiboPicUrl); }
        if (o.video != null) {
            g.writeFieldName("video");
            M_0.serialize(o.video, g, true);
        }
        if (writeStartAndEnd) {
            g.writeEndObject();
        }
    }
}
