/*
 * Maps one auto-adjust option, made of three string keys, to and from JSON. The AutoAdjustConfig
 * mapper calls it once per list element, and it returns null for elements that are not objects.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuPriceAdjustInfo$AutoAdjustItem$$JsonObjectMapper extends JsonMapper<SkuPriceAdjustInfo.AutoAdjustItem> {

    @Override
    public SkuPriceAdjustInfo.AutoAdjustItem parse(JsonParser jsonParser) throws IOException {
        SkuPriceAdjustInfo.AutoAdjustItem instance = new SkuPriceAdjustInfo.AutoAdjustItem();
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or scalar element yields null, which the calling list loop stores as a null
        // entry.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.currentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuPriceAdjustInfo.AutoAdjustItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        // The JSON key auto_adjust_type fills the type field, and other keys are ignored.
        // getValueAsString(null) turns numbers into text and turns JSON null or nested values into
        // null.
        if ("tip".equals(fieldName)) {
            instance.tip = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("auto_adjust_type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuPriceAdjustInfo.AutoAdjustItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null strings are omitted, so an item with only type set is written as
        // {"auto_adjust_type": ...}.
        if (object.tip != null) {
            jsonGenerator.writeStringField("tip", object.tip);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("auto_adjust_type", object.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
