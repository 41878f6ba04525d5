/*
 * Converts ReadUser.Pojo to and from JSON with Jackson's streaming parser and generator. parse
 * walks one object field by field and hands each value to parseField, which fills the matching
 * Pojo field. from_type goes through StoryType's converter and user_info through the mapper
 * LoganSquare provides for User.Pojo. serialize writes the same keys back.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import app.story.StoryType;

public final class ReadUser$Pojo$$JsonObjectMapper extends JsonMapper<ReadUser.Pojo> {
    protected static final StoryType.TypeConverter fromTypeConverter = new StoryType.TypeConverter();
    private static final JsonMapper<User.Pojo> userInfoMapper = LoganSquare.mapperFor(User.Pojo.class);

    @Override
    public ReadUser.Pojo parse(JsonParser jsonParser) throws IOException {
        ReadUser.Pojo pojo = new ReadUser.Pojo();
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // Anything other than an object, such as a JSON null or an array, is skipped and yields
        // null instead of a Pojo.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(pojo, fieldName, jsonParser);
                // After parseField the parser may still sit on the start of an unread object or
                // array under an unknown key. skipChildren jumps past it so the next step lands on
                // a field name.
                jsonParser.skipChildren();
            }

            return pojo;
        }
    }

    @Override
    public void parseField(ReadUser.Pojo pojo, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys not listed are ignored. getValueAsLong yields 0 for values it cannot convert.
        if("add_time".equals(fieldName)) {
            pojo.addTime = jsonParser.getValueAsLong();
        } else if("from_id".equals(fieldName)) {
            pojo.fromId = jsonParser.getValueAsLong();
        } else if("from_text".equals(fieldName)) {
            pojo.fromText = jsonParser.getValueAsString((String)null);
        } else if("from_type".equals(fieldName)) {
            pojo.fromType = fromTypeConverter.parse(jsonParser);
        } else if("user_info".equals(fieldName)) {
            pojo.userInfo = userInfoMapper.parse(jsonParser);
        }

    }

    @Override
    public void serialize(ReadUser.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Both long fields are always written, even when 0, while from_text and user_info are
        // omitted when null.
        jsonGenerator.writeNumberField("add_time", object.addTime);
        jsonGenerator.writeNumberField("from_id", object.fromId);
        if(object.fromText != null) {
            jsonGenerator.writeStringField("from_text", object.fromText);
        }

        fromTypeConverter.serialize(object.fromType, "from_type", true, jsonGenerator);
        if(object.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            userInfoMapper.serialize(object.userInfo, jsonGenerator, true);
        }

        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
