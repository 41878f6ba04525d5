/*
 * Converts ContactInvitation.Pojo objects to and from JSON objects as a streaming mapper. parse
 * walks the fields of one object and lets parseField map each known key onto the Pojo, ignoring
 * the rest. serialize writes the keys back in alphabetical order. checked goes through a shared
 * YesNoConverter, and id and uid are always written as numbers.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

public final class ContactInvitation$Pojo$$JsonObjectMapper extends JsonMapper<ContactInvitation.Pojo> {
    protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

    @Override
    public final ContactInvitation.Pojo parse(JsonParser jsonParser) throws IOException {
        ContactInvitation.Pojo instance = new ContactInvitation.Pojo();
        // A fresh parser has no current token, so it is advanced once to reach the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object is skipped and gives null, not an empty Pojo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips a nested value that parseField left unread, keeping the loop aligned on field
            // names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(ContactInvitation.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("checked".equals(fieldName)) {
            instance.checked = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("first".equals(fieldName)) {
            instance.firstName = jsonParser.getValueAsString((String) null);
        } else if ("id".equals(fieldName)) {
            // Values that cannot be read as a number become 0, the same value as an absent id.
            instance.id = jsonParser.getValueAsLong(0L);
        } else if ("last".equals(fieldName)) {
            instance.lastName = jsonParser.getValueAsString((String) null);
        } else if ("middle".equals(fieldName)) {
            instance.middleName = jsonParser.getValueAsString((String) null);
        } else if ("mobile".equals(fieldName)) {
            instance.mobile = jsonParser.getValueAsString((String) null);
        } else if ("uid".equals(fieldName)) {
            instance.userId = jsonParser.getValueAsLong(0L);
        }
    }

    @Override
    public final void serialize(ContactInvitation.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // checked is always written, even when false, using the converter's own format.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(Boolean.valueOf(object.checked), "checked", true, jsonGenerator);
        if (object.firstName != null) {
            jsonGenerator.writeStringField("first", object.firstName);
        }
        // id and uid are written even when they are 0, while null strings are left out.
        jsonGenerator.writeNumberField("id", object.id);
        if (object.lastName != null) {
            jsonGenerator.writeStringField("last", object.lastName);
        }
        if (object.middleName != null) {
            jsonGenerator.writeStringField("middle", object.middleName);
        }
        if (object.mobile != null) {
            jsonGenerator.writeStringField("mobile", object.mobile);
        }
        jsonGenerator.writeNumberField("uid", object.userId);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
