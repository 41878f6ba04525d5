/*
 * Reads and writes the JSON form of TribeFeedTimeline, a response whose "data" key holds a
 * ShowListEntity. parse loops over one object's fields. It sends "data" to the ShowListEntity
 * mapper and every other key to the BaseResponsePojo mapper. serialize mirrors this within one
 * object. The two helper mappers come from LoganSquare.mapperFor once and are shared as static
 * fields.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TribeFeedTimeline$$JsonObjectMapper extends JsonMapper<TribeFeedTimeline> {
    private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
    private static final JsonMapper<TribeFeedTimeline.ShowListEntity> COM_NICE_MAIN_DATA_JSONMODELS_TRIBEFEEDTIMELINE_SHOWLISTENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(TribeFeedTimeline.ShowListEntity.class);

    @Override
    public final TribeFeedTimeline parse(JsonParser jsonParser) throws IOException {
        TribeFeedTimeline instance = new TribeFeedTimeline();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, for example a top-level null, is skipped and produces
        // null instead of a partly filled instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Keeps the loop aligned: after the handler returns, any nested object or array it
            // left unread is skipped, so the next token read is a field name or the closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(TribeFeedTimeline instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            instance.data = COM_NICE_MAIN_DATA_JSONMODELS_TRIBEFEEDTIMELINE_SHOWLISTENTITY__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            // Keys this class does not declare are handed to the base mapper so BaseResponsePojo's
            // fields are still filled.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public final void serialize(TribeFeedTimeline object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.data != null) {
            jsonGenerator.writeFieldName("data");
            COM_NICE_MAIN_DATA_JSONMODELS_TRIBEFEEDTIMELINE_SHOWLISTENTITY__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
        }
        // With false, the base mapper writes its fields into the already open object after "data"
        // and leaves the braces to this method.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
