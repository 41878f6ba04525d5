/*
 * Maps one price entry, made of four string keys, to and from JSON. The SkuPriceAdjustInfo mapper
 * calls it for each element of price_list, and it returns null when an element is not an object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuPriceAdjustInfo$PriceItem$$JsonObjectMapper extends JsonMapper<SkuPriceAdjustInfo.PriceItem> {

    @Override
    public SkuPriceAdjustInfo.PriceItem parse(JsonParser jsonParser) throws IOException {
        SkuPriceAdjustInfo.PriceItem instance = new SkuPriceAdjustInfo.PriceItem();
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        // A null or scalar element gives null here, and the caller keeps it as a null list entry.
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
    public void parseField(SkuPriceAdjustInfo.PriceItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName) || "text".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("unit".equals(fieldName)) {
            instance.unit = jsonParser.getValueAsString(null);
        } else if ("value".equals(fieldName)) {
            instance.value = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuPriceAdjustInfo.PriceItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.desc != null) {
            jsonGenerator.writeStringField("desc", object.desc);
        }
        // Output always uses the title key, so an input of {"text":"A"} is written back as
        // {"title":"A"}.
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (object.unit != null) {
            jsonGenerator.writeStringField("unit", object.unit);
        }
        if (object.value != null) {
            jsonGenerator.writeStringField("value", object.value);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
