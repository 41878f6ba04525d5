package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps SignaturePaster.DataPojo (version, status, nested data) to and from JSON.
 */
public final class SignaturePaster$DataPojo$$JsonObjectMapper extends JsonMapper<SignaturePaster.DataPojo>
{

    private static final JsonMapper<SignaturePaster.SignaturePasterPojo> COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_SIGNATUREPASTER_SIGNATUREPASTERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SignaturePaster.SignaturePasterPojo.class);
    @Override
    public SignaturePaster.DataPojo parse(JsonParser jsonParser) throws IOException {
        SignaturePaster.DataPojo instance = new SignaturePaster.DataPojo();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // If the current token is not START_OBJECT, parsing returns null and no DataPojo is
        // produced.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0()!= JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    @Override
    public void parseField(SignaturePaster.DataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            instance.data = COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_SIGNATUREPASTER_SIGNATUREPASTERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.C0(null);
        } else if ("version".equals(fieldName)) {
            instance.version = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(SignaturePaster.DataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
         if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
         if (object.data != null) {
            jsonGenerator.x0("data");
            COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_SIGNATUREPASTER_SIGNATUREPASTERPOJO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
        }
        String lslocalstatus = object.status;
         if (lslocalstatus != null) {
            jsonGenerator.q1("status", lslocalstatus);
        }
        String lslocalversion = object.version;
         if (lslocalversion != null) {
            jsonGenerator.q1("version", lslocalversion);
        }

         if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
