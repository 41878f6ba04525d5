/*
 * Converts one CardBookList.BookItem to and from JSON, and CardBookList's mapper calls it for each
 * element of list. parseField fills the matching fields: detail goes through the CardItem mapper,
 * user_info through the User.Pojo mapper, and is_like through YesNoConverter. Unlike the response
 * mappers, it has no BaseRespData fallback, so unknown names are ignored and parse skips their
 * nested values. serialize writes the same fields back, leaves out null strings and lists, and
 * always writes the numeric fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardBookList$BookItem$$JsonObjectMapper extends JsonMapper<CardBookList.BookItem> {

    /**
     * Shared by every call and used for is_like in both directions.
     */
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();
    private static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);
    private static final JsonMapper<CardBookList.CardItem> cardItemMapper = LoganSquare.mapperFor(CardBookList.CardItem.class);

    @Override
    public CardBookList.BookItem parse(JsonParser jsonParser) throws IOException {
        CardBookList.BookItem instance = new CardBookList.BookItem();
        // When called from a list loop, the parser already sits on the element's first token. Only
        // a fresh parser needs to be advanced.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object element, such as null inside the list array, returns null, and the calling
        // loop keeps that null entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // An unknown field holding an object or array must be passed over as a whole.
            // Otherwise the loop would read its inner names as this item's fields.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CardBookList.BookItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bg_color".equals(fieldName)) {
            instance.bgColor = jsonParser.getValueAsString(null);
        } else if ("comment_num".equals(fieldName)) {
            instance.commentNum = jsonParser.getValueAsInt();
        } else if ("content".equals(fieldName)) {
            instance.content = jsonParser.getValueAsString(null);
        } else if ("detail".equals(fieldName)) {
            // A non-array detail value sets detailItems to null. Non-object elements become null
            // entries.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<CardBookList.CardItem> collection1 = new ArrayList<CardBookList.CardItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    CardBookList.CardItem item1 = cardItemMapper.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.detailItems = collection1;
            } else {
                instance.detailItems = null;
            }
        } else if ("detail_link".equals(fieldName)) {
            instance.detailLink = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            // id is kept as text here, while CardBookDetail stores it as a long. A numeric JSON id
            // is returned as its text, so 42 becomes "42".
            instance.id = jsonParser.getValueAsString(null);
        } else if ("is_like".equals(fieldName)) {
            instance.isLike = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("like_num".equals(fieldName)) {
            instance.likeNum = jsonParser.getValueAsLong();
        } else if ("nice_time".equals(fieldName)) {
            instance.niceTime = jsonParser.getValueAsString(null);
        } else if ("nice_time_format".equals(fieldName)) {
            instance.niceTimeFormat = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("uid".equals(fieldName)) {
            // A numeric string is converted. Any other non-numeric value, including JSON null,
            // becomes 0.
            instance.uid = jsonParser.getValueAsLong();
        } else if ("user_info".equals(fieldName)) {
            instance.userInfo = userPojoMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(CardBookList.BookItem object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        if (object.bgColor != null) {
            generator.writeStringField("bg_color", object.bgColor);
        }
        generator.writeNumberField("comment_num", object.commentNum);
        if (object.content != null) {
            generator.writeStringField("content", object.content);
        }
        List<CardBookList.CardItem> lslist = object.detailItems;
        if (lslist != null) {
            generator.writeFieldName("detail");
            generator.writeStartArray();
            for (CardBookList.CardItem item : lslist) {
                // Null entries are dropped, so the written array can be shorter than detailItems.
                if (item != null) {
                    cardItemMapper.serialize(item, generator, true);
                }
            }
            generator.writeEndArray();
        }
        if (object.detailLink != null) {
            generator.writeStringField("detail_link", object.detailLink);
        }
        // Because id is a String, it is omitted when null instead of being written as 0.
        if (object.id != null) {
            generator.writeStringField("id", object.id);
        }
        yesNoConverter.serialize(object.isLike, "is_like", true, generator);

        generator.writeNumberField("like_num", object.likeNum);
        if (object.niceTime != null) {
            generator.writeStringField("nice_time", object.niceTime);
        }
        if (object.niceTimeFormat != null) {
            generator.writeStringField("nice_time_format", object.niceTimeFormat);
        }
        if (object.title != null) {
            generator.writeStringField("title", object.title);
        }
        // uid is primitive and is written as 0 when it was never set.
        generator.writeNumberField("uid", object.uid);
        if (object.userInfo != null) {
            generator.writeFieldName("user_info");
            userPojoMapper.serialize(object.userInfo, generator, true);
        }
        // No BaseRespData fields are appended, because BookItem does not extend that class.
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
