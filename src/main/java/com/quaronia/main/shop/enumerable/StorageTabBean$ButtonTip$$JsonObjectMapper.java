/*
 * Reads and writes StorageTabBean.ButtonTip JSON objects under LoganSquare's JsonMapper contract.
 * parse loops over the object's keys, parseField fills text, clickUrl and the nested content
 * object, and serialize writes the non-null fields back. The content value is handed to the shared
 * StringWithStyle mapper in both directions.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StorageTabBean$ButtonTip$$JsonObjectMapper extends JsonMapper<StorageTabBean.ButtonTip> {
    private static final JsonMapper<StringWithStyle> stringWithStyleMapper = LoganSquare.mapperFor(StringWithStyle.class);

    @Override
    public StorageTabBean.ButtonTip parse(JsonParser jsonParser) throws IOException {
        StorageTabBean.ButtonTip buttonTip = new StorageTabBean.ButtonTip();
        // A parser with no current token has not been started yet, so it is moved onto the first
        // token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any other non-object value returns null, and skipChildren discards an
        // array value.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(buttonTip, fieldName, jsonParser);
                // Discards the value of any key that parseField ignored, when that value is an
                // object or array.
                jsonParser.skipChildren();
            }
            return buttonTip;
        }
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public void parseField(StorageTabBean.ButtonTip buttonTip, String fieldName, JsonParser jsonParser) throws IOException {
        // Both keys fill clickUrl, so when an input holds both, the one that appears later wins.
        // For example, {"link":"a","click_url":"b"} gives "b". Output only ever uses click_url.
        if ("click_url".equals(fieldName) || "link".equals(fieldName)) {
            buttonTip.clickUrl = jsonParser.getValueAsString(null);
        } else if ("content".equals(fieldName)) {
            buttonTip.content = stringWithStyleMapper.parse(jsonParser);
        } else if ("text".equals(fieldName)) {
            buttonTip.text = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(StorageTabBean.ButtonTip buttonTip, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (buttonTip.clickUrl != null) {
            jsonGenerator.writeStringField("click_url", buttonTip.clickUrl);
        }
        if (buttonTip.content != null) {
            jsonGenerator.writeFieldName("content");
            // true makes the nested mapper write its own braces around content.
            stringWithStyleMapper.serialize(buttonTip.content, jsonGenerator, true);
        }
        if (buttonTip.text != null) {
            jsonGenerator.writeStringField("text", buttonTip.text);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
