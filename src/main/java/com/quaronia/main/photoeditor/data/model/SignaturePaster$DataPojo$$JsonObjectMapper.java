/*
 * Reads and writes SignaturePaster.DataPojo as JSON: the version and status strings plus a nested
 * data object handed to the SignaturePasterPojo mapper. parse walks the object's keys through
 * parseField, ignoring any it does not know, and serialize writes each field back only when it is
 * not null.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SignaturePaster$DataPojo$$JsonObjectMapper extends JsonMapper<SignaturePaster.DataPojo>
{

    private static final JsonMapper<SignaturePaster.SignaturePasterPojo> COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_SIGNATUREPASTER_SIGNATUREPASTERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SignaturePaster.SignaturePasterPojo.class);
    @Override
    public SignaturePaster.DataPojo parse(JsonParser jsonParser) throws IOException {
        SignaturePaster.DataPojo instance = new SignaturePaster.DataPojo();
        // A fresh parser has no current token, so the first one is read before checking for an
        // object.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as JSON null, yields null rather than an empty DataPojo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken()!= JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past any nested structure that parseField left unread, such as an object under
            // an unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SignaturePaster.DataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            instance.data = COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_SIGNATUREPASTER_SIGNATUREPASTERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("status".equals(fieldName)) {
            // getValueAsString(null) gives null for JSON null or a non-scalar value, and numbers
            // come back as text, so 3 becomes "3".
            instance.status = jsonParser.getValueAsString(null);
        } else if ("version".equals(fieldName)) {
            instance.version = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SignaturePaster.DataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
         if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
         if (object.data != null) {
            jsonGenerator.writeFieldName("data");
            COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_SIGNATUREPASTER_SIGNATUREPASTERPOJO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
        }
        // Null fields are left out entirely, so a round trip turns an explicit null into a missing
        // key.
        String lslocalstatus = object.status;
         if (lslocalstatus != null) {
            jsonGenerator.writeStringField("status", lslocalstatus);
        }
        String lslocalversion = object.version;
         if (lslocalversion != null) {
            jsonGenerator.writeStringField("version", lslocalversion);
        }

         if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
