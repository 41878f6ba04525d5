/*
 * Reads and writes the JSON of one story scene entry for LoganSquare: the owner's id, name and
 * avatar, the counts and flags, the live details, and the lists of live avatars, lives and
 * stories. parse steps through one object and passes each field to parseField. parseField reads
 * scalars straight from the parser and runs type and the three yes/no flags through their
 * converters. It builds the three arrays element by element, using the Live.Pojo and
 * StoryCell.Pojo mappers for nested objects. serialize writes the same names back: numbers and
 * converter fields are always written, while null strings, null lists and null list elements are
 * left out.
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
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.live.data.Live;
import java.util.ArrayList;
import java.util.List;
import app.story.StoryType;
import unnamed.ErrorLogger;
import unnamed.Gender;

/**
 * Maps StoryScene.Pojo to and from JSON.
 */
public final class StoryScene$Pojo$$JsonObjectMapper extends JsonMapper<StoryScene.Pojo> {
    private static final StoryType.Converter CONVERTER_0 = new StoryType.Converter();
    private static final YesNoConverter CONVERTER_1 = new YesNoConverter();
    private static final YesNoConverter CONVERTER_2 = new YesNoConverter();
    private static final YesNoConverter CONVERTER_3 = new YesNoConverter();
    /**
     * Mappers for the nested live and story objects, looked up once when the class loads.
     */
    private static final JsonMapper<Live.Pojo> M_5 = LoganSquare.mapperFor(Live.Pojo.class);
    private static final JsonMapper<StoryCell.Pojo> M_6 = LoganSquare.mapperFor(StoryCell.Pojo.class);

    @Override
    public StoryScene.Pojo parse(JsonParser jsonParser) throws IOException {
        StoryScene.Pojo instance = new StoryScene.Pojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A null or non-object value yields null, and an array is skipped whole so parsing of the
        // enclosing document can go on.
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
    public void parseField(StoryScene.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // id, uid and live_id are read as longs: JSON null or a non-numeric value gives 0, and
            // a numeric string is converted.
            instance.id = jsonParser.getValueAsLong();
        } else if ("type".equals(fieldName)) {
            // The converter turns the raw type value into a StoryType.
            instance.type = CONVERTER_0.parse(jsonParser);
        } else if ("uid".equals(fieldName)) {
            instance.userId = jsonParser.getValueAsLong();
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("avatar".equals(fieldName)) {
            instance.avatar = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("image_url".equals(fieldName)) {
            instance.imageUrl = jsonParser.getValueAsString(null);
        } else if ("count".equals(fieldName)) {
            // count and unread_count become 0 when the value is null or not numeric.
            instance.count = jsonParser.getValueAsInt();
        } else if ("unread_count".equals(fieldName)) {
            instance.unreadCount = jsonParser.getValueAsInt();
        } else if ("verified".equals(fieldName)) {
            instance.verified = CONVERTER_1.parse(jsonParser);
        } else if ("is_vip".equals(fieldName)) {
            instance.isVip = CONVERTER_2.parse(jsonParser);
        } else if ("has_qa".equals(fieldName)) {
            instance.hasQa = CONVERTER_3.parse(jsonParser);
        } else if ("gender".equals(fieldName)) {
            // gender and distance are kept as strings whatever their JSON type, so a distance of
            // 1.5 is read as "1.5".
            instance.gender = jsonParser.getValueAsString(null);
        } else if ("distance".equals(fieldName)) {
            instance.distance = jsonParser.getValueAsString(null);
        } else if ("live_id".equals(fieldName)) {
            instance.liveId = jsonParser.getValueAsLong();
        } else if ("live_url".equals(fieldName)) {
            instance.liveUrl = jsonParser.getValueAsString(null);
        } else if ("log_id".equals(fieldName)) {
            instance.logId = jsonParser.getValueAsString(null);
        } else if ("channel".equals(fieldName)) {
            instance.channel = jsonParser.getValueAsString(null);
        } else if ("live_avatars".equals(fieldName)) {
            // Only a real array fills the list: null or any other value sets it to null, while []
            // gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element becomes a string or null, so ["a", null] gives a list holding
                    // "a" and null.
                    list.add(jsonParser.getValueAsString(null));
                }
                instance.liveAvatars = list;
            } else {
                instance.liveAvatars = null;
            }
        } else if ("lives".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Live.Pojo> list = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is handed to the Live.Pojo mapper with the parser on that
                    // element's first token, and whatever the mapper returns is added, null
                    // included.
                    list.add(M_5.parse(jsonParser));
                }
                instance.lives = list;
            } else {
                instance.lives = null;
            }
        } else if ("stories".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<StoryCell.Pojo> list = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(M_6.parse(jsonParser));
                }
                instance.stories = list;
            } else {
                instance.stories = null;
            }
        }
    }

    @Override
    public void serialize(StoryScene.Pojo o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            g.writeStartObject();
        }
        // Numbers are written even when unset, so a Pojo never given an id serializes as "id":0.
        g.writeNumberField("id", o.id);
        // true makes the converter write the field name itself before the value.
        CONVERTER_0.serialize(o.type, "type", true, g);
        g.writeNumberField("uid", o.userId);
        if (o.name != null) { g.writeStringField("name", o.name); }
        if (o.avatar != null) { g.writeStringField("avatar", o.avatar); }
        if (o.title != null) { g.writeStringField("title", o.title); }
        if (o.imageUrl != null) { g.writeStringField("image_url", o.imageUrl); }
        g.writeNumberField("count", o.count);
        g.writeNumberField("unread_count", o.unreadCount);
        CONVERTER_1.serialize(o.verified, "verified", true, g);
        CONVERTER_2.serialize(o.isVip, "is_vip", true, g);
        CONVERTER_3.serialize(o.hasQa, "has_qa", true, g);
        if (o.gender != null) { g.writeStringField("gender", o.gender); }
        if (o.distance != null) { g.writeStringField("distance", o.distance); }
        g.writeNumberField("live_id", o.liveId);
        if (o.liveUrl != null) { g.writeStringField("live_url", o.liveUrl); }
        if (o.logId != null) { g.writeStringField("log_id", o.logId); }
        if (o.channel != null) { g.writeStringField("channel", o.channel); }
        // Null elements are dropped on output, so ["a", null] read in comes back out as ["a"].
        if (o.liveAvatars != null) {
            g.writeFieldName("live_avatars");
            g.writeStartArray();
            for (String e : o.liveAvatars) {
                if (e != null) {
                    g.writeString(e);
                }
            }
            g.writeEndArray();
        }
        if (o.lives != null) {
            g.writeFieldName("lives");
            g.writeStartArray();
            // Each live is written as a full object through the Live.Pojo mapper, with null
            // entries skipped.
            for (Live.Pojo e : o.lives) {
                if (e != null) {
                    M_5.serialize(e, g, true);
                }
            }
            g.writeEndArray();
        }
        if (o.stories != null) {
            g.writeFieldName("stories");
            g.writeStartArray();
            for (StoryCell.Pojo e : o.stories) {
                if (e != null) {
                    M_6.serialize(e, g, true);
                }
            }
            g.writeEndArray();
        }
        if (writeStartAndEnd) {
            g.writeEndObject();
        }
    }
}
