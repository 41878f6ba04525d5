/*
 * Maps BaseResponse to and from JSON with LoganSquare and reads no fields. parse accepts any
 * object, consumes its fields without storing them, and returns a response with the default
 * status. serialize writes at most an empty object.
 */
package com.quaronia.main.shop.base;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseResponse$$JsonObjectMapper extends JsonMapper<BaseResponse> {
    @Override
    public BaseResponse parse(JsonParser jsonParser)
            throws IOException {
        BaseResponse instance = new BaseResponse();
        // A fresh parser has no current token yet, so it is advanced onto the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // For a non-object value such as an array or a JSON null, the value is skipped and null is
        // returned instead of a response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // parseField reads nothing, so this call consumes any nested object or array value;
            // otherwise its contents would be taken as further fields.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void serialize(BaseResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
            throws IOException {
        // Writes no fields, because status is private and the NONPRIVATE_FIELDS policy leaves it
        // out.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public void parseField(BaseResponse instance, String fieldName, JsonParser jsonParser)
            throws IOException {

    }
}
