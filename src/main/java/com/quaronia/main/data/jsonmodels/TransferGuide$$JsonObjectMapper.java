/*
 * Converts a TransferGuide to and from JSON with streaming Jackson calls. parse walks one object's
 * fields and hands each to parseField, which fills the matching property and passes the "btns"
 * object to the BtnStyle mapper. serialize writes back only the non-null properties, under the
 * same keys as the @JsonField names on TransferGuide.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

@SuppressWarnings("unchecked")
public final class TransferGuide$$JsonObjectMapper
        extends JsonMapper<TransferGuide> {

    /**
     * Looked up once through LoganSquare and shared by parse and serialize.
     */
    private static final JsonMapper<TransferGuide.BtnStyle> btnStyleMapper = LoganSquare.mapperFor(TransferGuide.BtnStyle.class);

    @Override
    public TransferGuide parse(JsonParser jsonParser)
            throws IOException {
        TransferGuide instance = new TransferGuide();
        // A fresh parser has no current token, so it is advanced once. Any value other than an
        // object start, such as a JSON null, is skipped and yields null.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, moves onto its value and lets parseField consume it.
        // skipChildren then jumps over any object or array left unread, such as an unknown nested
        // key, so the loop resumes at the next field name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TransferGuide instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("btns".equals(fieldName)) {
            instance.btnStyle = btnStyleMapper.parse(jsonParser);
        } else if ("description".equals(fieldName)) {
            // getValueAsString(null) turns numbers and booleans into text, for example 1 becomes
            // "1", and gives null for a JSON null or a nested object.
            instance.description = jsonParser.getValueAsString(null);
        } else if ("display".equals(fieldName)) {
            instance.display = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(TransferGuide object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
            throws IOException {
        // When writeStartAndEnd is false, the fields are written into an object the caller has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.btnStyle != null) {
            jsonGenerator.writeFieldName("btns");
            btnStyleMapper.serialize(object.btnStyle, jsonGenerator, true);
        }

        if (object.description != null) {
            jsonGenerator.writeStringField("description", object.description);
        }

        if (object.display != null) {
            jsonGenerator.writeStringField("display", object.display);
        }

        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
