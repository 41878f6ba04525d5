/*
 * Reads and writes the top-level response object on a Jackson streaming parser and generator. This
 * mapper handles "code" itself and hands "data" to the mapper for the entity type. parse walks the
 * object's fields and passes each one to parseField. serialize writes the same two keys back out,
 * so a parsed instance round-trips to the same shape.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsConfigV2$$JsonObjectMapper extends JsonMapper<TrendGoodsConfigV2> {
    /**
     * Looked up once when the class loads, then reused by both parseField and serialize for the
     * nested "data" object.
     */
    private static final JsonMapper<TrendGoodsConfigV2.TrendGoodsConfigEntity> COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSCONFIGENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsConfigV2.TrendGoodsConfigEntity.class);

    @Override
    public final TrendGoodsConfigV2 parse(JsonParser jsonParser) throws IOException {
        TrendGoodsConfigV2 instance = new TrendGoodsConfigV2();
        // A fresh parser has no current token yet, so it is advanced once. A parser already
        // sitting on a value, as when an enclosing mapper calls in, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as JSON null or a number, is skipped and gives null
        // rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value, so parseField sees the value token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips whatever nested value parseField did not read, such as an unknown key holding
            // an object; after a scalar or a fully consumed object this does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(TrendGoodsConfigV2 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            // A missing or non-numeric value gives 0, and a numeric string such as "7" becomes 7.
            instance.code = jsonParser.getValueAsInt(0);
        } else if ("data".equals(fieldName)) {
            instance.data = COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSCONFIGENTITY__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(TrendGoodsConfigV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the caller writes the braces itself and these fields go
        // into an object it is already building.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Always written, so a 0 code appears as "code":0, while a null data is left out entirely.
        jsonGenerator.writeNumberField("code", object.code);
        if (object.data != null) {
            jsonGenerator.writeFieldName("data");
            COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIGV2_TRENDGOODSCONFIGENTITY__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
