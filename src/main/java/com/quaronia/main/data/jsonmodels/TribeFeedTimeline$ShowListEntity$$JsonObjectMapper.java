/*
 * Converts the ShowListEntity payload between JSON and objects. The payload holds a Tribe.Pojo
 * profile and a timeline of Show.Pojo items. parseField handles "profile" and the "timeline" array
 * itself and passes every other key to the BaseNextKeyListPojo mapper, which fills the fields
 * declared by that class. serialize writes profile, then timeline, then the parent's fields, all
 * within one object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tribe.data.Tribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TribeFeedTimeline$ShowListEntity$$JsonObjectMapper extends JsonMapper<TribeFeedTimeline.ShowListEntity> {
    private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final JsonMapper<Tribe.Pojo> COM_NICE_MAIN_TRIBE_DATA_TRIBE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tribe.Pojo.class);
    private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

    @Override
    public final TribeFeedTimeline.ShowListEntity parse(JsonParser jsonParser) throws IOException {
        TribeFeedTimeline.ShowListEntity instance = new TribeFeedTimeline.ShowListEntity();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for a non-object value, so the outer mapper's data field ends up null.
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
    public final void parseField(TribeFeedTimeline.ShowListEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("profile".equals(fieldName)) {
            instance.profile = COM_NICE_MAIN_TRIBE_DATA_TRIBE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("timeline".equals(fieldName)) {
            // Only an array builds a list; any other value, JSON null included, sets timeline to
            // null and replaces the empty list the class starts with.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Show.Pojo> list = new ArrayList<Show.Pojo>();
                // Each nextToken moves onto the next element and the element mapper consumes it;
                // whatever that mapper returns is appended in input order, so an array of three
                // objects gives a list of three.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.timeline = list;
            } else {
                instance.timeline = null;
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public final void serialize(TribeFeedTimeline.ShowListEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.profile != null) {
            jsonGenerator.writeFieldName("profile");
            COM_NICE_MAIN_TRIBE_DATA_TRIBE_POJO__JSONOBJECTMAPPER.serialize(object.profile, jsonGenerator, true);
        }
        // If the parsed JSON had no timeline key, the field is still its initial empty list, so
        // serializing writes "timeline": [] instead of leaving the key out.
        List<Show.Pojo> list = object.timeline;
        if (list != null) {
            jsonGenerator.writeFieldName("timeline");
            jsonGenerator.writeStartArray();
            for (Show.Pojo item : list) {
                // Null entries are skipped, so a list [a, null, b] is written as a two-element
                // array and comes back one shorter.
                if (item != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // The parent mapper writes its fields into this same object after timeline, since false
        // tells it not to open or close one.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
