/*
 * Reads and writes StoryGetSettingPojo for LoganSquare, where the response and its "data" payload
 * are the same class. "data" is parsed and written through the mapper registered for this type,
 * looked up via self(). parse walks the object and hands each field to parseField. The four
 * settings go through their type converters, code is read as an int, and unknown fields are
 * skipped.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import unnamed.StoryPermission;

/**
 * Maps StoryGetSettingPojo to and from JSON.
 */
public final class StoryGetSettingPojo$$JsonObjectMapper extends JsonMapper<StoryGetSettingPojo> {
    /**
     * Looks up the registered StoryGetSettingPojo mapper on each call, so the nested data object
     * is read and written under the same field rules as the outer one.
     */
    private static JsonMapper<StoryGetSettingPojo> self() {
        return LoganSquare.mapperFor(StoryGetSettingPojo.class);
    }
        private static final StoryPermission.Converter CONVERTER_1 = new StoryPermission.Converter();
    private static final YesNoConverter CONVERTER_2 = new YesNoConverter();
    private static final YesNoConverter CONVERTER_3 = new YesNoConverter();
    private static final YesNoConverter CONVERTER_4 = new YesNoConverter();

    @Override
    public StoryGetSettingPojo parse(JsonParser jsonParser) throws IOException {
        StoryGetSettingPojo instance = new StoryGetSettingPojo();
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
    public void parseField(StoryGetSettingPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            // getValueAsInt gives 0 when code is null or not numeric.
            instance.code = jsonParser.getValueAsInt();
        } else if ("data".equals(fieldName)) {
            instance.data = self().parse(jsonParser);
        } else if ("allow_story_chat".equals(fieldName)) {
            // An absent allow_story_chat leaves the field's initial StoryPermission.ALL, and
            // absent yes/no fields stay false.
            instance.allowStoryChat = CONVERTER_1.parse(jsonParser);
        } else if ("notice_on_story".equals(fieldName)) {
            instance.noticeOnStory = CONVERTER_2.parse(jsonParser);
        } else if ("auto_save_photo".equals(fieldName)) {
            instance.autoSavePhoto = CONVERTER_3.parse(jsonParser);
        } else if ("allow_show_nearby".equals(fieldName)) {
            instance.allowShowNearby = CONVERTER_4.parse(jsonParser);
        }
    }

    @Override
    public void serialize(StoryGetSettingPojo o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            g.writeStartObject();
        }
        // code is written even when it is 0. The settings below are written for the outer object
        // too, so a serialized response carries its own unset settings (ALL, false, false, false)
        // beside data.
        g.writeNumberField("code", o.code);
        if (o.data != null) {
            g.writeFieldName("data");
            self().serialize(o.data, g, true);
        }
        CONVERTER_1.serialize(o.allowStoryChat, "allow_story_chat", true, g);
        CONVERTER_2.serialize(o.noticeOnStory, "notice_on_story", true, g);
        CONVERTER_3.serialize(o.autoSavePhoto, "auto_save_photo", true, g);
        CONVERTER_4.serialize(o.allowShowNearby, "allow_show_nearby", true, g);
        if (writeStartAndEnd) {
            g.writeEndObject();
        }
    }
}
