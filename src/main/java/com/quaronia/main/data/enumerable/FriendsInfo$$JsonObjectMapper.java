/*
 * Maps FriendsInfo to and from JSON, combining its own keys with those of its parent
 * BaseNextKeyListPojo. parse loops over the object's keys, and parseField handles "userinfos" and
 * "title" itself. Every other key goes to the parent's mapper, so inherited fields are filled from
 * the same object. serialize writes its own keys first, then lets the parent mapper append its
 * fields inside the same braces.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FriendsInfo$$JsonObjectMapper extends JsonMapper<FriendsInfo> {
    private static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);
    /**
     * Obtained for the superclass, so parsing and writing of inherited fields is done by that
     * class's own mapper.
     */
    private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

    @Override
    public FriendsInfo parse(JsonParser jsonParser) throws IOException {
        FriendsInfo info = new FriendsInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                this.parseField(info, fieldName, jsonParser);
                jsonParser.skipChildren();
            }

            return info;
        }
    }

    @Override
    public void parseField(FriendsInfo info, String fieldName, JsonParser jsonParser) throws IOException {
        if ("userinfos".equals(fieldName)) {
            // A non-array value, JSON null included, sets the list to null. Array elements that
            // are not objects come back null from the user mapper and are still added.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<User.Pojo> list;
                for (list = new ArrayList<>(); jsonParser.nextToken() != JsonToken.END_ARRAY; list.add(userPojoMapper.parse(jsonParser))) {
                    ;
                }

                info.followedFriendsList = list;
            } else {
                info.followedFriendsList = null;
            }
        } else if ("title".equals(fieldName)) {
            info.title = jsonParser.getValueAsString((String) null);
        } else {
            // Every key other than the two above goes to the parent mapper. Any nested value it
            // leaves unread is skipped by skipChildren in parse.
            parentObjectMapper.parseField(info, fieldName, jsonParser);
        }

    }

    @Override
    public void serialize(FriendsInfo info, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<User.Pojo> list = info.followedFriendsList;
        if (list != null) {
            jsonGenerator.writeFieldName("userinfos");
            jsonGenerator.writeStartArray();
            Iterator<User.Pojo> iterator = list.iterator();

            while (iterator.hasNext()) {
                User.Pojo pojo = iterator.next();
                // Null users are dropped from the output array.
                if (pojo != null) {
                    userPojoMapper.serialize(pojo, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        if (info.getTitle() != null) {
            jsonGenerator.writeStringField("title", info.getTitle());
        }

        // Passing false keeps the parent from opening or closing its own object, so its fields
        // land between this method's braces. This call must run before writeEndObject.
        parentObjectMapper.serialize(info, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
