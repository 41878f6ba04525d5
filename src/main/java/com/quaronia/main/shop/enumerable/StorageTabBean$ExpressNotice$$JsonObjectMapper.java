/*
 * Maps StorageTabBean.ExpressNotice to and from JSON with a Jackson parser and generator under
 * LoganSquare's JsonMapper contract. parse iterates over the keys of one object, and parseField
 * assigns three plain strings, two flags through yesNoConverter, and the nested newContent through
 * the StringWithStyle mapper. serialize writes these back in a fixed key order and leaves out null
 * objects and strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class StorageTabBean$ExpressNotice$$JsonObjectMapper extends JsonMapper<StorageTabBean.ExpressNotice> {
    /**
     * Converts show and sync_agree_button in both directions. The single static instance is shared
     * by every call.
     */
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();
    private static final JsonMapper<StringWithStyle> stringWithStyleMapper = LoganSquare.mapperFor(StringWithStyle.class);

    @Override
    public StorageTabBean.ExpressNotice parse(JsonParser jsonParser) throws IOException {
        StorageTabBean.ExpressNotice expressNotice = new StorageTabBean.ExpressNotice();
        // Starts an unread parser on its first token. A parser positioned by an enclosing mapper
        // is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, such as "express_notice": null, returns null, so the owning field
        // stays null.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(expressNotice, fieldName, jsonParser);
                // Skips the full object or array value of any key that parseField did not handle.
                jsonParser.skipChildren();
            }
            return expressNotice;
        }
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public void parseField(StorageTabBean.ExpressNotice expressNotice, String fieldName, JsonParser jsonParser) throws IOException {
        if ("content".equals(fieldName)) {
            // content is a plain string, while new_content is a nested StringWithStyle object.
            // Both may appear in the same input and are stored separately.
            expressNotice.content = jsonParser.getValueAsString(null);
        } else if ("new_content".equals(fieldName)) {
            expressNotice.newContent = stringWithStyleMapper.parse(jsonParser);
        } else if ("show".equals(fieldName)) {
            // Unboxed into a primitive. When the key is missing, the field keeps false.
            expressNotice.show = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("sync_agree_button".equals(fieldName)) {
            expressNotice.syncAgreeButton = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("tip".equals(fieldName)) {
            expressNotice.tip = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            expressNotice.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(StorageTabBean.ExpressNotice expressNotice, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (expressNotice.content != null) {
            jsonGenerator.writeStringField("content", expressNotice.content);
        }
        if (expressNotice.newContent != null) {
            jsonGenerator.writeFieldName("new_content");
            stringWithStyleMapper.serialize(expressNotice.newContent, jsonGenerator, true);
        }
        // Both flags are always written because primitives cannot be null. A notice parsed without
        // show is therefore written back with show set to false.
        yesNoConverter.serialize(expressNotice.show, "show", true, jsonGenerator);
        yesNoConverter.serialize(expressNotice.syncAgreeButton, "sync_agree_button", true, jsonGenerator);
        if (expressNotice.tip != null) {
            jsonGenerator.writeStringField("tip", expressNotice.tip);
        }
        if (expressNotice.title != null) {
            jsonGenerator.writeStringField("title", expressNotice.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
