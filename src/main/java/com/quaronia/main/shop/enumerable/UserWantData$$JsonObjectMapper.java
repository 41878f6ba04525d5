/*
 * Reads and writes UserWantData, whose list holds the same OwnItem entries as UserOwnData and goes
 * through the same OwnItem mapper. parse loops over the object's keys. parseField takes the two
 * titles and the list itself, and hands every other key to the BaseNextKeyListPojo mapper so the
 * inherited fields are filled. serialize writes the titles and the list, then has the base mapper
 * append its fields inside the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;

public final class UserWantData$$JsonObjectMapper extends JsonMapper<UserWantData> {


    private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    /**
     * The OwnItem mapper, which UserOwnData's list also uses.
     */
    private static final JsonMapper<UserOwnData.OwnItem> ownItemMapper = LoganSquare.mapperFor(UserOwnData.OwnItem.class);

    @Override
    public UserWantData parse(JsonParser jsonParser) throws IOException {
        UserWantData instance = new UserWantData();
        // Moves a parser that has not started onto its first token before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input returns null, after skipping over the contents if it was an array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // skipChildren after each value passes over nested data left unread, so the loop stays on
        // field names.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(UserWantData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("left_title".equals(fieldName)) {
            instance.leftTitle = jsonParser.getValueAsString(null);
        }
        else if ("right_title".equals(fieldName)) {
            instance.rightTitle = jsonParser.getValueAsString(null);
        }
        else if ("list".equals(fieldName)) {
            // A non-array value such as null sets ownItems to null. An element that is not an
            // object is added as null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<UserOwnData.OwnItem> collection1 = new java.util.ArrayList<UserOwnData.OwnItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    UserOwnData.OwnItem item1;
                    item1 = ownItemMapper.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.ownItems = collection1;
            } else {
                instance.ownItems = null;
            }
        }
        else {
            // Any key other than the three above is passed to the parent mapper.
            baseMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(UserWantData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.leftTitle != null) {
            jsonGenerator.writeStringField("left_title", object.leftTitle);
        }
        if (object.rightTitle != null) {
            jsonGenerator.writeStringField("right_title", object.rightTitle);
        }

        java.util.List<UserOwnData.OwnItem> lista = object.ownItems;
        if (lista != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            // Null elements are skipped on write.
            for (UserOwnData.OwnItem item1 : lista) {
                if (item1 != null) {
                    ownItemMapper.serialize(item1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        // Inherited fields are written last and without their own braces, so they share this
        // object.
        baseMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
