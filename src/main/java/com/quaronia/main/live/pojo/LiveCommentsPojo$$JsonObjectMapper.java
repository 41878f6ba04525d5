/*
 * LoganSquare mapper for the root LiveCommentsPojo. It reads a JSON object field by field, keeps
 * only data and delegates that field to the Data mapper, and writes it back the same way.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveCommentsPojo$$JsonObjectMapper extends JsonMapper<LiveCommentsPojo> {
    /**
     * Looked up once when the class loads and reused for every parse and serialize call.
     */
    private static final JsonMapper<LiveCommentsPojo.Data> COM_NICE_MAIN_LIVE_POJO_LIVECOMMENTSPOJO_DATA__JSONOBJECTMAPPER;

    static {
        COM_NICE_MAIN_LIVE_POJO_LIVECOMMENTSPOJO_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveCommentsPojo.Data.class);
    }

    @Override
    public LiveCommentsPojo parse(JsonParser jsonParser) throws IOException {
        LiveCommentsPojo liveCommentsPojo = new LiveCommentsPojo();
        // A parser that has not yet been advanced has no current token, so it is moved to the
        // first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null, is skipped whole and yields null
        // rather than an empty pojo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(liveCommentsPojo, fieldName, jsonParser);
            // Skips the value of any unrecognized object or array field, so the next loop step
            // lands on the next field name.
            jsonParser.skipChildren();
        }
        return liveCommentsPojo;
    }

    @Override
    public void parseField(LiveCommentsPojo livecommentspojo, String s,
                           JsonParser jsonparser) throws IOException {
        // Every field name other than data is ignored.
        if ("data".equals(s))
            livecommentspojo.data = COM_NICE_MAIN_LIVE_POJO_LIVECOMMENTSPOJO_DATA__JSONOBJECTMAPPER
                    .parse(jsonparser);
    }

    @Override
    public void serialize(LiveCommentsPojo livecommentspojo,
            JsonGenerator jsongenerator, boolean flag) throws IOException {
        // flag is true when this object is written on its own. When it is false, only the fields
        // are emitted into an object that is already open.
        if (flag)
            jsongenerator.writeStartObject();
        // A null data field is left out rather than written as null.
        if (livecommentspojo.data != null) {
            jsongenerator.writeFieldName("data");
            COM_NICE_MAIN_LIVE_POJO_LIVECOMMENTSPOJO_DATA__JSONOBJECTMAPPER
                    .serialize(livecommentspojo.data, jsongenerator, true);
        }
        if (flag)
            jsongenerator.writeEndObject();

    }

}
