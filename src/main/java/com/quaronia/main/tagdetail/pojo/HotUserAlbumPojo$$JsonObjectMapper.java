/*
 * Maps a HotUserAlbumPojo to and from a JSON object with the keys user_info, nextkey and shows.
 * user_info goes to the TagHotUserPojo mapper and each shows element to the Show.Pojo mapper.
 * parse returns null when the input is not an object and otherwise fills only the keys it finds.
 * serialize writes the non-null fields in a fixed order.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HotUserAlbumPojo$$JsonObjectMapper extends JsonMapper<HotUserAlbumPojo> {
    private static final JsonMapper<TagHotUserPojo> tagHotUserPojoMapper = LoganSquare.mapperFor(TagHotUserPojo.class);
    private static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

    @Override
    public HotUserAlbumPojo parse(JsonParser jsonParser) throws IOException {
        HotUserAlbumPojo instance = new HotUserAlbumPojo();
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
            // parseField leaves the parser on the last token it consumed. For a key it ignores,
            // skipChildren jumps past a whole object or array value, so the next nextToken lands
            // on the following key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HotUserAlbumPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("user_info".equals(fieldName)) {
            instance.userInfo = tagHotUserPojoMapper.parse(jsonParser);
        } else if ("nextkey".equals(fieldName)) {
            instance.nextKey = jsonParser.getValueAsString(null);
        } else if ("shows".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Show.Pojo> showList = new ArrayList<Show.Pojo>();
                // Each element is handed to the Show.Pojo mapper positioned on its first token; an
                // element that is not an object yields null, which is still added to the list.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    showList.add(showPojoMapper.parse(jsonParser));
                }
                instance.shows = showList;
            } else {
                // Any non-array value, including JSON null, leaves shows null rather than empty.
                instance.shows = null;
            }
        }
    }

    @Override
    public void serialize(HotUserAlbumPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            tagHotUserPojoMapper.serialize(object.userInfo, jsonGenerator, true);
        }
        if (object.nextKey != null) {
            jsonGenerator.writeStringField("nextkey", object.nextKey);
        }
        List<Show.Pojo> shows = object.shows;
        if (shows != null) {
            jsonGenerator.writeFieldName("shows");
            jsonGenerator.writeStartArray();

            for (Show.Pojo show : shows) {
                // Null elements are dropped, so a list parsed from [{...}, 5] as [show, null] is
                // written back with one element.
                if (show != null) {
                    showPojoMapper.serialize(show, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
