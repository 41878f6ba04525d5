/*
 * Maps StorageTabBean.TopTips to and from JSON under LoganSquare's JsonMapper contract. parse
 * walks one object's keys, and parseField sets the two strings click_tips and click_url and passes
 * content to the shared StringWithStyle mapper. serialize emits the non-null fields in that same
 * key order.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StorageTabBean$TopTips$$JsonObjectMapper extends JsonMapper<StorageTabBean.TopTips> {
    /**
     * Fetched once from LoganSquare and reused for content in both parse and serialize.
     */
    private static final JsonMapper<StringWithStyle> stringWithStyleMapper = LoganSquare.mapperFor(StringWithStyle.class);

    @Override
    public StorageTabBean.TopTips parse(JsonParser jsonParser) throws IOException {
        StorageTabBean.TopTips topTips = new StorageTabBean.TopTips();
        // Moves an unstarted parser onto its first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, for example a bare string, returns null instead of an empty TopTips.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(topTips, fieldName, jsonParser);
                // Discards an object or array value that parseField skipped. After content is
                // parsed, the parser rests on that object's END_OBJECT, so nothing is skipped.
                jsonParser.skipChildren();
            }
            return topTips;
        }
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public void parseField(StorageTabBean.TopTips topTips, String fieldName, JsonParser jsonParser) throws IOException {
        if ("click_tips".equals(fieldName)) {
            topTips.clickTips = jsonParser.getValueAsString(null);
        } else if ("click_url".equals(fieldName)) {
            topTips.clickUrl = jsonParser.getValueAsString(null);
        } else if ("content".equals(fieldName)) {
            // The nested mapper consumes the whole content object, or returns null when the value
            // is not an object.
            topTips.content = stringWithStyleMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(StorageTabBean.TopTips topTips, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (topTips.clickTips != null) {
            jsonGenerator.writeStringField("click_tips", topTips.clickTips);
        }
        if (topTips.clickUrl != null) {
            jsonGenerator.writeStringField("click_url", topTips.clickUrl);
        }
        if (topTips.content != null) {
            jsonGenerator.writeFieldName("content");
            // true tells the nested mapper to write its own braces after the field name.
            stringWithStyleMapper.serialize(topTips.content, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
