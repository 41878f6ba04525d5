/*
 * Reads and writes the "verify_info" object inside a user block, which has two string fields and
 * one int field. It uses the same parse-loop and serialize scheme as the other Live mappers; null
 * strings are left out on output.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Live$Pojo$UserPojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<Live.Pojo.UserPojo.VerifyInfoPojo> {

    @Override
    public Live.Pojo.UserPojo.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
        Live.Pojo.UserPojo.VerifyInfoPojo instance = new Live.Pojo.UserPojo.VerifyInfoPojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Live.Pojo.UserPojo.VerifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Wire names differ from the field names: verify_des fills description and verify_text
        // fills text; any other name is ignored.
        if ("verify_des".equals(fieldName)) {
            instance.description = jsonParser.getValueAsString(null);
        } else if ("verify_text".equals(fieldName)) {
            instance.text = jsonParser.getValueAsString(null);
        } else if ("verify_type".equals(fieldName)) {
            // getValueAsInt gives 0 for a verify_type it cannot convert.
            instance.verifyType = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(Live.Pojo.UserPojo.VerifyInfoPojo object, JsonGenerator jOGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jOGenerator.writeStartObject();
        }
        if (object.description != null) {
            jOGenerator.writeStringField("verify_des", object.description);
        }
        if (object.text != null) {
            jOGenerator.writeStringField("verify_text", object.text);
        }
        // verify_type is always written, as 0 when it was never set.
        jOGenerator.writeNumberField("verify_type", object.verifyType);
        if (writeStartAndEnd) {
            jOGenerator.writeEndObject();
        }
    }
}
