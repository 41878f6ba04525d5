/*
 * Reads and writes the JSON form of RefreshCuratedPojo using Jackson's streaming parser and
 * generator. parse walks the fields of one object. It hands the "data" value to the DataEntity
 * mapper and every other key to the BaseResponsePojo mapper. serialize writes "data" and then the
 * base fields inside a single object. Both helper mappers are looked up once through
 * LoganSquare.mapperFor and held in static fields that all calls share.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RefreshCuratedPojo$$JsonObjectMapper extends JsonMapper<RefreshCuratedPojo> {
    private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
    private static final JsonMapper<RefreshCuratedPojo.DataEntity> COM_NICE_MAIN_DATA_JSONMODELS_REFRESHCURATEDPOJO_DATAENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(RefreshCuratedPojo.DataEntity.class);

    @Override
    public final RefreshCuratedPojo parse(JsonParser jsonParser) throws IOException {
        RefreshCuratedPojo instance = new RefreshCuratedPojo();
        // A new parser has no current token yet, so it is advanced once; a parser already placed
        // on this value by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as a JSON null or an array, is skipped and yields
        // null instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If the field's value is an object or array that the handler did not consume, this
            // moves past its end, so the next nextToken lands on the following field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(RefreshCuratedPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            instance.data = COM_NICE_MAIN_DATA_JSONMODELS_REFRESHCURATEDPOJO_DATAENTITY__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public final void serialize(RefreshCuratedPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.data != null) {
            jsonGenerator.writeFieldName("data");
            COM_NICE_MAIN_DATA_JSONMODELS_REFRESHCURATEDPOJO_DATAENTITY__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
        }
        // Passing false makes the base mapper add its fields to the object already opened here
        // instead of starting a nested one, so they follow "data".
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
