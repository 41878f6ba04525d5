/*
 * Maps a User.UserAvatarInfo to and from a JSON object with an is_thumb flag and a tag_info array
 * of Tag.Pojo objects. The flag is read and written through the shared YesNoConverter. parse hands
 * each key to parseField, which converts the flag or builds the tag list element by element.
 * serialize always passes the flag to the converter, and writes the list as an array when it is
 * present.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class User$UserAvatarInfo$$JsonObjectMapper extends JsonMapper<User.UserAvatarInfo> {
    protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
    /**
     * Fetched once through LoganSquare.mapperFor and used for each tag element.
     */
    private static final JsonMapper<Tag.Pojo> COM_NICE_COMMON_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tag.Pojo.class);

    @Override
    public User.UserAvatarInfo parse(JsonParser jsonParser) throws IOException {
        User.UserAvatarInfo object = new User.UserAvatarInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A value that is not an object, including JSON null, returns null.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(User.UserAvatarInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("is_thumb".equals(fieldName)) {
            object.isThumb = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
        } else if ("tag_info".equals(fieldName)) {
            // Any value that is not an array, null included, sets tags to null instead of to an
            // empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Tag.Pojo> tagList = new ArrayList<>();
                // The tag mapper stops on each element's closing brace, so the next step moves to
                // the following element or to END_ARRAY. Elements that are not objects add null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    tagList.add(COM_NICE_COMMON_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.tags = tagList;
            } else {
                object.tags = null;
            }
        }
    }

    @Override
    public void serialize(User.UserAvatarInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // This runs even when isThumb is null, so the converter decides how a missing flag is
        // written.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isThumb, "is_thumb", true, jsonGenerator);
        List<Tag.Pojo> tags = object.tags;
        if (tags != null) {
            jsonGenerator.writeFieldName("tag_info");
            jsonGenerator.writeStartArray();
            for (Tag.Pojo pojo : tags) {
                // Null tags are skipped, so the written array can be shorter than the list.
                if (pojo != null) {
                    COM_NICE_COMMON_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
