/*
 * Reads and writes a PersonalTagDetailPojo as a JSON object of seven keys: plain strings, an int
 * count, a yes/no flag passed through YesNoConverter, a shows array, and nested tag and user_info
 * objects with their own mappers. parse dispatches each key to parseField and skips whatever that
 * method leaves unread. serialize writes the keys in a fixed order and always includes show_guide
 * and show_num, since their fields are primitives.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tagwall.pojo.TagV2Pojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PersonalTagDetailPojo$$JsonObjectMapper extends JsonMapper<PersonalTagDetailPojo> {
    /**
     * One converter instance serves both directions, reading and writing the show_guide key.
     */
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();
    private static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);
    private static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);
    private static final JsonMapper<TagV2Pojo> tagPojoMapper = LoganSquare.mapperFor(TagV2Pojo.class);

    @Override
    public PersonalTagDetailPojo parse(JsonParser jsonParser) throws IOException {
        PersonalTagDetailPojo instance = new PersonalTagDetailPojo();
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
    public void parseField(PersonalTagDetailPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("channel_style".equals(fieldName)) {
            instance.channelStyle = jsonParser.getValueAsString(null);
        } else if ("show_guide".equals(fieldName)) {
            instance.showGuide = yesNoConverter.parse(jsonParser);
        } else if ("nextkey".equals(fieldName)) {
            instance.nextKey = jsonParser.getValueAsString(null);
        } else if ("show_num".equals(fieldName)) {
            // getValueAsInt yields 0 for JSON null or a value it cannot convert, and it parses
            // numeric text, so "12" becomes 12.
            instance.showNum = jsonParser.getValueAsInt();
        } else if ("shows".equals(fieldName)) {
            // shows starts as an empty list from the constructor. It becomes null only when the
            // key is present with a non-array value, and it stays empty when the key is absent.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Show.Pojo> showList = new ArrayList<Show.Pojo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    showList.add(showPojoMapper.parse(jsonParser));
                }
                instance.shows = showList;
            } else {
                instance.shows = null;
            }
        } else if ("tag".equals(fieldName)) {
            // A tag value that is not an object makes the mapper return null, so tag becomes null.
            instance.tag = tagPojoMapper.parse(jsonParser);
        } else if ("user_info".equals(fieldName)) {
            instance.userInfo = userPojoMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(PersonalTagDetailPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.channelStyle != null) {
            jsonGenerator.writeStringField("channel_style", object.channelStyle);
        }
        // Called with the key and true, so the converter writes the show_guide key itself; the
        // call is unconditional because a boolean has no null state.
        yesNoConverter.serialize(object.showGuide, "show_guide", true, jsonGenerator);
        if (object.nextKey != null) {
            jsonGenerator.writeStringField("nextkey", object.nextKey);
        }
        // Written even when the input lacked show_num, in which case it is 0.
        jsonGenerator.writeNumberField("show_num", object.showNum);
        List<Show.Pojo> shows = object.shows;
        // An empty list, the constructor's default, still writes "shows": []; only a null list
        // omits the key.
        if (shows != null) {
            jsonGenerator.writeFieldName("shows");
            jsonGenerator.writeStartArray();

            for (Show.Pojo show : shows) {
                if (show != null) {
                    showPojoMapper.serialize(show, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }
        if (object.tag != null) {
            jsonGenerator.writeFieldName("tag");
            tagPojoMapper.serialize(object.tag, jsonGenerator, true);
        }
        if (object.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            userPojoMapper.serialize(object.userInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
