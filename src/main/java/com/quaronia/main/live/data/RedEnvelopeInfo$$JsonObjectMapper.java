/*
 * LoganSquare JSON mapper for RedEnvelopeInfo. parse walks one JSON object token by token and
 * hands each field to parseField, which fills the matching field; StyleConverter turns style text
 * into an int, and the User.Pojo mapper reads user_info. serialize writes the same keys back, with
 * the converter turning style into text again.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class RedEnvelopeInfo$$JsonObjectMapper extends JsonMapper<RedEnvelopeInfo> {
    protected static final RedEnvelopeInfo.StyleConverter STYLE_CONVERTER = new RedEnvelopeInfo.StyleConverter();

    private static final JsonMapper<User.Pojo> USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

    @Override
    public RedEnvelopeInfo parse(JsonParser jsonParser) throws IOException {
        RedEnvelopeInfo instance = new RedEnvelopeInfo();
        // A fresh parser has no current token yet, so it is advanced once before the type check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as JSON null or an array, is skipped whole and
        // yields null instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value so that parseField reads the value.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value that parseField did not consume, such as an unknown
            // key with nested content, so the loop stays on field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(RedEnvelopeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            instance.envelopeId = jsonParser.getValueAsLong();
        } else if ("sub_desc".equals(fieldName)) {
            instance.subDesc = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("style".equals(fieldName)) {
            // The converter reads the value as text. Null, empty and unknown text all become
            // AVATAR, while "button", for example, gives 2. A missing style key leaves the int at
            // 0, which is also AVATAR.
            instance.style = STYLE_CONVERTER.parse(jsonParser).intValue();
        } else if ("user_info".equals(fieldName)) {
            instance.userInfo = USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(RedEnvelopeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.desc != null) {
            jsonGenerator.writeStringField("desc", object.desc);
        }
        // id is always written, as 0 if it was never set; string fields are left out when null.
        jsonGenerator.writeNumberField("id", object.envelopeId);
        if (object.subDesc != null) {
            jsonGenerator.writeStringField("sub_desc", object.subDesc);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        // style is always written, and an int outside the three Type values is written as "".
        STYLE_CONVERTER.serialize(Integer.valueOf(object.style), "style", true, jsonGenerator);
        if (object.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            // true makes the nested mapper wrap the user in its own braces.
            USER_POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
