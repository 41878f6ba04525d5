/*
 * LoganSquare mapper for LiveCommentsPojo.Data. It reads the comments array, parsing each element
 * with the LiveCommentPojo mapper, reads the nextkey string, and writes both back, leaving out
 * null values.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveCommentsPojo$Data$$JsonObjectMapper
        extends JsonMapper<LiveCommentsPojo.Data>
{
    private static final JsonMapper<LiveCommentsPojo.LiveCommentPojo> COM_NICE_MAIN_LIVE_POJO_LIVECOMMENTSPOJO_LIVECOMMENTPOJO__JSONOBJECTMAPPER =
        LoganSquare.mapperFor(LiveCommentsPojo.LiveCommentPojo.class);

    @Override
    public LiveCommentsPojo.Data parse(JsonParser jsonParser) throws IOException {
        LiveCommentsPojo.Data data = new LiveCommentsPojo.Data();
        if (jsonParser.getCurrentToken() == null)
            jsonParser.nextToken();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(data, fieldName, jsonParser);
            // Skips the unread body of an unknown object or array field, so the loop stays on
            // field boundaries.
            jsonParser.skipChildren();
        }
        return data;
    }

    @Override
    public void parseField(LiveCommentsPojo.Data data, String s,
            JsonParser jsonparser) throws IOException {
        if ("comments".equals(s)) {
            // A comments value that is not an array, such as null or a string, sets comments to
            // null instead of an empty list.
            if (jsonparser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveCommentsPojo.LiveCommentPojo> list = new ArrayList<>();
                // Each element parse stops on that element's END_OBJECT, so nextToken moves to the
                // next element. A JSON null element adds a null entry, so [{...}, null] gives a
                // list of 2.
                while (jsonparser.nextToken() != JsonToken.END_ARRAY)
                    list.add(COM_NICE_MAIN_LIVE_POJO_LIVECOMMENTSPOJO_LIVECOMMENTPOJO__JSONOBJECTMAPPER
                            .parse(jsonparser));
                data.comments = list;
                return;
            }
            data.comments = null;
            return;
        }
        if ("nextkey".equals(s))
            data.nextKey = jsonparser.getValueAsString(null);
    }

    @Override
    public void serialize(LiveCommentsPojo.Data data,
            JsonGenerator jsongenerator, boolean flag) throws IOException {
        if (flag)
            jsongenerator.writeStartObject();
        List<LiveCommentsPojo.LiveCommentPojo> comments = data.comments;
        if (comments != null) {
            jsongenerator.writeFieldName("comments");
            jsongenerator.writeStartArray();
            for (LiveCommentsPojo.LiveCommentPojo comment : comments) {
                // Null entries are skipped, so the list of 2 above is written back as a
                // one-element array.
                if (comment != null)
                    COM_NICE_MAIN_LIVE_POJO_LIVECOMMENTSPOJO_LIVECOMMENTPOJO__JSONOBJECTMAPPER
                            .serialize(comment, jsongenerator, true);
            }
            jsongenerator.writeEndArray();
        }
        if (data.nextKey != null)
            jsongenerator.writeStringField("nextkey", data.nextKey);
        if (flag)
            jsongenerator.writeEndObject();
    }
}
