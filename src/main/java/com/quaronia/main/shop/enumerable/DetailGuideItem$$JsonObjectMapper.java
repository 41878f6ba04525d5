/*
 * Converts between JSON objects and DetailGuideItem. parse walks the object's fields one at a time
 * and hands each value to parseField, which sets the field whose JSON key matches. serialize
 * writes the fields back under the same keys. Both menu fields go through one shared
 * SkuDetail.TabNameConverter, and the styled title goes through the StringWithStyle mapper, which
 * LoganSquare supplies once when the class loads.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailGuideItem$$JsonObjectMapper extends JsonMapper<DetailGuideItem> {
    protected static final SkuDetail.TabNameConverter menuTypeConverter = new SkuDetail.TabNameConverter();
    private static final JsonMapper<StringWithStyle> stringWithStyleMapper = LoganSquare.mapperFor(StringWithStyle.class);

    @Override
    public DetailGuideItem parse(JsonParser jsonParser) throws IOException {
        DetailGuideItem obj = new DetailGuideItem();
        // A parser that has not been advanced yet has no current token, so one is read first. This
        // lets parse start on a fresh parser or on a value nested inside a larger document.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as an array, a scalar or a JSON null, is skipped
        // whole and yields null rather than an empty item.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(obj, fieldName, jsonParser);
            // Skips the rest of a nested object or array that parseField left unread, such as one
            // under an unknown key, so the next nextToken lands on a field name or the closing
            // brace.
            jsonParser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(DetailGuideItem obj, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys fall through every branch and leave the item unchanged. For a string key, a
        // JSON null, an object or an array gives null.
        if ("btn_name".equals(fieldName)) {
            obj.buttonName = jsonParser.getValueAsString(null);
        } else if ("content".equals(fieldName)) {
            obj.content = jsonParser.getValueAsString(null);
        } else if ("curr_menu".equals(fieldName)) {
            obj.currMenu = menuTypeConverter.parse(jsonParser);
        } else if ("goto_menu".equals(fieldName)) {
            obj.gotoMenu = menuTypeConverter.parse(jsonParser);
        } else if ("title".equals(fieldName)) {
            obj.title = stringWithStyleMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(DetailGuideItem obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (obj.buttonName != null) {
            jsonGenerator.writeStringField("btn_name", obj.buttonName);
        }
        if (obj.content != null) {
            jsonGenerator.writeStringField("content", obj.content);
        }
        // Both menu fields are handed to the converter even when null. The true flag has the
        // converter write the key itself, so what appears for a null menu is up to the converter.
        menuTypeConverter.serialize(obj.currMenu, "curr_menu", true, jsonGenerator);
        menuTypeConverter.serialize(obj.gotoMenu, "goto_menu", true, jsonGenerator);
        if (obj.title != null) {
            jsonGenerator.writeFieldName("title");
            stringWithStyleMapper.serialize(obj.title, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
