/*
 * Converts PackBuyMyListData to and from JSON with Jackson's streaming API. parse loops over the
 * object's fields and calls parseField for each one. parseField fills list, nextKey and title, and
 * sends any other name to the BaseRespData mapper, so inherited fields land on the same instance.
 * serialize writes these three keys, then lets the base mapper add its fields inside the same
 * object. Both helper mappers are looked up once and kept in static fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PackBuyMyListData$$JsonObjectMapper extends JsonMapper<PackBuyMyListData> {
    /**
     * Base-class mapper: it is the fallback in parseField, and serialize calls it with
     * writeStartAndEnd false to add its fields.
     */
    private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    private static final JsonMapper<GoodInfo> goodInfoMapper = LoganSquare.mapperFor(GoodInfo.class);

    @Override
    public PackBuyMyListData parse(JsonParser jsonParser) throws IOException {
        PackBuyMyListData instance = new PackBuyMyListData();
        // A fresh parser has no current token, so it steps to the first one. Nested calls already
        // sit on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, including JSON null, yields null, and skipChildren steps over an
        // array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps past any object or array value that parseField left unread, so the loop
            // resumes on the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PackBuyMyListData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // An array gives a list, empty for []. Any other value, including null, stores null.
            // JSON null elements come back from the GoodInfo mapper as null and are kept in the
            // list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<GoodInfo> collection = new ArrayList<GoodInfo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(goodInfoMapper.parse(jsonParser));
                }
                instance.list = collection;
            }
            else {
                instance.list = null;
            }
        }
        else if ("nextkey".equals(fieldName)) {
            // The JSON key is all lower case ("nextkey"), while the field is nextKey. A number
            // here is stored as its text.
            instance.nextKey = jsonParser.getValueAsString(null);
        }
        else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
        else {
            // All other names, recognised or not, go to the base class mapper.
            baseRespDataMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(PackBuyMyListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null list is omitted, and null elements are skipped, so the count written can be
        // smaller than the list's size.
        List<GoodInfo> lslocallistType = object.list;
        if (lslocallistType != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (GoodInfo elementlocallistType : lslocallistType) {
                if (elementlocallistType != null) {
                    goodInfoMapper.serialize(elementlocallistType, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        String lslocalnextKeyType = object.nextKey;
        if (lslocalnextKeyType != null) {
            jsonGenerator.writeStringField("nextkey", lslocalnextKeyType);
        }

        String lslocaltitleType = object.title;
        if (lslocaltitleType != null) {
            jsonGenerator.writeStringField("title", lslocaltitleType);
        }
        // Base fields follow list, nextkey and title inside the same object.
        baseRespDataMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
