/*
 * Converts UserOwnData to and from JSON with Jackson's streaming parser and generator, as a
 * LoganSquare JsonMapper. parse walks the top-level object one key at a time and hands each value
 * to parseField. parseField fills the matching field and passes nested objects and list elements
 * to the BottomBtnBean, OwnItem and RankItem mappers. Any key it does not claim goes to the
 * BaseNextKeyListPojo mapper, so inherited fields are read as well. serialize writes the same keys
 * back, then has the base mapper add its fields inside the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;

public final class UserOwnData$$JsonObjectMapper extends JsonMapper<UserOwnData> {
    /**
     * Static, so one converter serves is_show_pop on every read and write.
     */
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();

    /**
     * Parent-class mapper: reads keys this class does not claim and writes the inherited fields.
     */
    private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final JsonMapper<UserOwnData.BottomBtnBean> bottomBtnMapper = LoganSquare.mapperFor(UserOwnData.BottomBtnBean.class);
    private static final JsonMapper<UserOwnData.RankItem> rankItemMapper = LoganSquare.mapperFor(UserOwnData.RankItem.class);
    private static final JsonMapper<UserOwnData.OwnItem> ownItemMapper = LoganSquare.mapperFor(UserOwnData.OwnItem.class);

    @Override
    public UserOwnData parse(JsonParser jsonParser) throws IOException {
        UserOwnData instance = new UserOwnData();
        // A parser that has not read anything yet has no current token, so it is moved onto the
        // first one before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as a JSON null or an array, yields null.
        // skipChildren first steps past an array's contents so the parser stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // On each pass, nextToken lands on a field name and the second nextToken moves onto its
        // value. skipChildren then jumps past any object or array that parseField left unread, and
        // does nothing after a value that was fully consumed.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(UserOwnData instance, String fieldName, JsonParser jsonParser) throws IOException {
        // A repeated key overwrites the earlier value, so the last one wins.
        if ("bottom".equals(fieldName)) {
            instance.bottomBtn = bottomBtnMapper.parse(jsonParser);
        }
        else if ("left_title".equals(fieldName)) {
            instance.leftTitle = jsonParser.getValueAsString(null);
        }
        else if ("list".equals(fieldName)) {
            // An element that is not an object comes back null from the item mapper and is still
            // added, so the list can hold nulls. A non-array value such as null clears the field.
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
        else if ("rank_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<UserOwnData.RankItem> collection1 = new java.util.ArrayList<UserOwnData.RankItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    UserOwnData.RankItem item1;
                    item1 = rankItemMapper.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.rankList = collection1;
            } else {
                instance.rankList = null;
            }
        }
        else if ("right_title".equals(fieldName)) {
            instance.rightTitle = jsonParser.getValueAsString(null);
        }
        else if ("is_show_pop".equals(fieldName)) {
            instance.showPop = yesNoConverter.parse(jsonParser).booleanValue();
        }
        else {
            // Keys not matched above go to the parent mapper so the inherited fields get filled.
            baseMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(UserOwnData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // writeStartAndEnd is false when a caller embeds these fields in an object it has already
        // opened, as this method does with baseMapper below.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null fields are left out of the output rather than written as JSON null.
        if (object.bottomBtn != null) {
            jsonGenerator.writeFieldName("bottom");
            bottomBtnMapper.serialize(object.bottomBtn, jsonGenerator, true);
        }
        if (object.leftTitle != null) {
            jsonGenerator.writeStringField("left_title", object.leftTitle);
        }

        java.util.List<UserOwnData.OwnItem> lista = object.ownItems;
        if (lista != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            // Null elements are skipped, so a list parsed with nulls writes back shorter.
            for (UserOwnData.OwnItem item1 : lista) {
                if (item1 != null) {
                    ownItemMapper.serialize(item1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        java.util.List<UserOwnData.RankItem> lista2 = object.rankList;
        if (lista2 != null) {
            jsonGenerator.writeFieldName("rank_list");
            jsonGenerator.writeStartArray();
            for (UserOwnData.RankItem item1 : lista2) {
                if (item1 != null) {
                    rankItemMapper.serialize(item1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.rightTitle != null) {
            jsonGenerator.writeStringField("right_title", object.rightTitle);
        }

        // Written unconditionally, since a primitive boolean has no null state to skip.
        yesNoConverter.serialize(object.showPop, "is_show_pop", true, jsonGenerator);
        // The inherited fields go last, inside this same object, which is why false is passed.
        baseMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
