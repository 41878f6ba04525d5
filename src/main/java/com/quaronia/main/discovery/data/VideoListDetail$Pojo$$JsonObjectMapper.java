/*
 * Reads and writes VideoListDetail.Pojo as JSON with LoganSquare, mapping the "nextkey" string and
 * the "timeline" array, whose elements go through the Show.Pojo mapper in showMapper. parse walks
 * the object's fields and hands each one to parseField. serialize writes only the non-null fields,
 * so absent fields stay absent after a round trip.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VideoListDetail$Pojo$$JsonObjectMapper extends JsonMapper<VideoListDetail.Pojo> {
    private static final JsonMapper<Show.Pojo> showMapper = LoganSquare.mapperFor(Show.Pojo.class);
    @Override
    public VideoListDetail.Pojo parse(JsonParser jsonParser) throws IOException {
        VideoListDetail.Pojo object = new VideoListDetail.Pojo();
        // A parser that has not yet been advanced has no current token, so it is moved onto the
        // first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not a JSON object yields null rather than a partial object, after stepping
        // over that value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skipping after each field steps over any value parseField left unread, such as an
            // unknown field's nested object, so the loop stays aligned on field names.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(VideoListDetail.Pojo pojo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("nextkey".equals(fieldName)) {
            pojo.nextKey = jsonParser.getValueAsString(null);
        } else if ("timeline".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(showMapper.parse(jsonParser));
                }
                pojo.timeline = collection1;
            } else{
                // A timeline that is not an array, including JSON null, clears the field instead
                // of failing.
                pojo.timeline = null;
            }
        }
    }

    @Override
    public void serialize(VideoListDetail.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.nextKey != null) {
            jsonGenerator.writeStringField("nextkey", object.nextKey);
        }
        List<Show.Pojo> showList = object.timeline;
        if (showList != null) {
            jsonGenerator.writeFieldName("timeline");
            jsonGenerator.writeStartArray();
            for (Show.Pojo show : showList) {
                // Null elements are dropped, so a list of three with one null is written as a
                // two-element array.
                if (show != null) {
                    showMapper.serialize(show, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
