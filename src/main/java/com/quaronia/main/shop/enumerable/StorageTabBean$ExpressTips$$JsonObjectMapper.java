/*
 * Reads and writes StorageTabBean.ExpressTips, a pair of strings, under LoganSquare's JsonMapper
 * contract. parse loops over one JSON object's keys and parseField keeps click_url and text, while
 * serialize writes whichever of the two is non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StorageTabBean$ExpressTips$$JsonObjectMapper extends JsonMapper<StorageTabBean.ExpressTips> {
    @Override
    public StorageTabBean.ExpressTips parse(JsonParser jsonParser) throws IOException {
        StorageTabBean.ExpressTips expressTips = new StorageTabBean.ExpressTips();
        // Moves an unstarted parser onto its first token. A nested call arrives already positioned
        // on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Only an object produces an instance. Null, scalar or array input returns null.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(expressTips, fieldName, jsonParser);
                // Skips the subtree of any unknown key whose value is an object or array.
                jsonParser.skipChildren();
            }
            return expressTips;
        }
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public void parseField(StorageTabBean.ExpressTips expressTips, String fieldName, JsonParser jsonParser) throws IOException {
        if ("click_url".equals(fieldName)) {
            // A numeric value is kept as its text, so 42 becomes "42". JSON null, objects and
            // arrays give null.
            expressTips.clickUrl = jsonParser.getValueAsString(null);
        } else if ("text".equals(fieldName)) {
            expressTips.text = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(StorageTabBean.ExpressTips expressTips, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // false leaves opening and closing the enclosing object to the caller.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (expressTips.clickUrl != null) {
            jsonGenerator.writeStringField("click_url", expressTips.clickUrl);
        }
        if (expressTips.text != null) {
            jsonGenerator.writeStringField("text", expressTips.text);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
