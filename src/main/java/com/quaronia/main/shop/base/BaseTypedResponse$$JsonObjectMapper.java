package com.quaronia.main.shop.base;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

/**
 * Maps BaseTypedResponse<T> with LoganSquare. The "data" field is read and written by the mapper
 * for T, and every other field is delegated to BaseResponsePojo's mapper. parse walks the object
 * field by field through parseField, and serialize writes data and then the base fields into a
 * single object.
 */
public final class BaseTypedResponse$$JsonObjectMapper<T extends BaseResponse> extends JsonMapper<BaseTypedResponse<T>> {
    /**
     * Static, so one base-field mapper is shared by all instances, whatever T is.
     */
    private static final JsonMapper<BaseResponsePojo> baseResponsePojoMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
    private final JsonMapper<T> dataMapper;

    public BaseTypedResponse$$JsonObjectMapper(ParameterizedType parameterizedType,
                                      ParameterizedType typeT,
                                      SimpleArrayMap<ParameterizedType, JsonMapper> mappers) {
        // Registers itself before looking up T's mapper, so a nested lookup of the same
        // parameterized type finds this instance instead of building another.
        mappers.put(parameterizedType, this);
        dataMapper = LoganSquare.mapperFor(typeT, mappers);
    }

    @Override
    public BaseTypedResponse<T> parse(JsonParser jsonParser)
            throws IOException {
        BaseTypedResponse<T> instance = new BaseTypedResponse<>();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value is skipped and yields null rather than a response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value that parseField left unread, so the loop resumes at the next
            // field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void serialize(BaseTypedResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null data is left out of the output entirely rather than written as a JSON null.
        if (object.data != null) {
            jsonGenerator.writeFieldName("data");
            dataMapper.serialize(object.data, jsonGenerator, true);
        }
        // Passing false writes the base fields into the object already open, instead of a nested
        // one.
        baseResponsePojoMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public void parseField(BaseTypedResponse<T> instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        // Only the exact key "data" goes to the payload mapper; every other key is handed to the
        // base mapper.
        if ("data".equals(fieldName)) {
            instance.data = dataMapper.parse(jsonParser);
        } else {
            baseResponsePojoMapper.parseField(instance, fieldName, jsonParser);
        }
    }
}
