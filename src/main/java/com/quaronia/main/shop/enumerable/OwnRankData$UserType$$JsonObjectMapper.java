/*
 * Reads and writes one OwnRankData.UserType, an object with string keys name and type, by setting
 * and reading its public fields directly. parse loops over the fields through parseField.
 * serialize leaves out null values.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OwnRankData$UserType$$JsonObjectMapper extends JsonMapper<OwnRankData.UserType> {
    @Override
    public OwnRankData.UserType parse(JsonParser jsonParser) throws IOException {
        OwnRankData.UserType instance = new OwnRankData.UserType();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value returns null, so a JSON null in the user_type array becomes a null
        // entry there.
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
    public void parseField(OwnRankData.UserType instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Other names are ignored, and parse skips any nested value they carry. A numeric type
        // such as 2 is kept as the text "2".
        if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        }
        else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(OwnRankData.UserType object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null name or type is left out, so parsing that output leaves the field null again.
        String lslocalnameType = object.name;
        if (lslocalnameType != null) {
            jsonGenerator.writeStringField("name", lslocalnameType);
        }

        String lslocaltypeType = object.type;
        if (lslocaltypeType != null) {
            jsonGenerator.writeStringField("type", lslocaltypeType);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
