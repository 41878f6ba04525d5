/*
 * Reads and writes one OwnItem, the entry type of the list arrays in both UserOwnData and
 * UserWantData. parse steps through the object's keys, and parseField stores each known one. Most
 * are stored as plain strings, type goes through TrendConverter into a Trend, and brand_infos
 * becomes a list built element by element with the ShopBrand.Pojo mapper. Unknown keys are
 * dropped. serialize writes the non-null strings, the brand array and a type field on every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserOwnData$OwnItem$$JsonObjectMapper extends JsonMapper<UserOwnData.OwnItem> {


    /**
     * Looked up once from LoganSquare and reused for every brand_infos element in both directions.
     */
    private static final JsonMapper<ShopBrand.Pojo> brandPojoMapper = LoganSquare.mapperFor(ShopBrand.Pojo.class);
    /**
     * Maps the type string to a Trend and back, using Trend.fromValue and Trend.toValue.
     */
    protected static final UserOwnData.TrendConverter trendConverter = new UserOwnData.TrendConverter();

    @Override
    public UserOwnData.OwnItem parse(JsonParser jsonParser) throws IOException {
        UserOwnData.OwnItem instance = new UserOwnData.OwnItem();
        // Moves a parser that has not started onto its first token so the object check sees real
        // input.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input gives null. Inside a list, the caller still appends that null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // skipChildren after each value jumps over an unread object or array, so an unknown key
        // holding nested data does not derail the loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(UserOwnData.OwnItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("brand_infos".equals(fieldName)) {
            // A JSON null or any other non-array value sets brandInfos to null, and getBrandName
            // then returns null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<ShopBrand.Pojo> collection1 = new java.util.ArrayList<ShopBrand.Pojo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    ShopBrand.Pojo item1;
                    item1 = brandPojoMapper.parse(jsonParser);
                    // Null results from non-object elements are kept, so the first entry seen by
                    // getBrandName may be null.
                    collection1.add(item1);
                }
                instance.brandInfos = collection1;
            } else {
                instance.brandInfos = null;
            }
        }
        else if ("cover".equals(fieldName)) {
            instance.cover = jsonParser.getValueAsString(null);
        }
        else if ("cover_320".equals(fieldName)) {
            instance.cover320 = jsonParser.getValueAsString(null);
        }
        else if ("profit_loss_price".equals(fieldName)) {
            instance.profitLossPrice = jsonParser.getValueAsString(null);
        }
        else if ("goods_id".equals(fieldName)) {
            instance.goodsId = jsonParser.getValueAsString(null);
        }
        else if ("id".equals(fieldName)) {
            // The JSON key is id, but the value is stored in itemId.
            instance.itemId = jsonParser.getValueAsString(null);
        }
        else if ("link_url".equals(fieldName)) {
            instance.linkUrl = jsonParser.getValueAsString(null);
        }
        else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        }
        else if ("min_price".equals(fieldName)) {
            instance.minPrice = jsonParser.getValueAsString(null);
        }
        else if ("type".equals(fieldName)) {
            // A string that matches no case, for example "INCREASE" in capitals, becomes NONE
            // rather than failing.
            instance.type = trendConverter.parse(jsonParser);
        }
        else if ("sale_id".equals(fieldName)) {
            instance.saleId = jsonParser.getValueAsString(null);
        }
        else if ("size".equals(fieldName)) {
            instance.size = jsonParser.getValueAsString(null);
        }
        else if ("size_id".equals(fieldName)) {
            instance.sizeId = jsonParser.getValueAsString(null);
        }
        else if ("sku".equals(fieldName)) {
            instance.sku = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(UserOwnData.OwnItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // brand_infos comes first in the output, and any null entries in the list are skipped.
        java.util.List<ShopBrand.Pojo> lista = object.brandInfos;
        if (lista != null) {
            jsonGenerator.writeFieldName("brand_infos");
            jsonGenerator.writeStartArray();
            for (ShopBrand.Pojo item1 : lista) {
                if (item1 != null) {
                    brandPojoMapper.serialize(item1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        if (object.cover != null) {
            jsonGenerator.writeStringField("cover", object.cover);
        }
        if (object.cover320 != null) {
            jsonGenerator.writeStringField("cover_320", object.cover320);
        }
        if (object.profitLossPrice != null) {
            jsonGenerator.writeStringField("profit_loss_price", object.profitLossPrice);
        }
        if (object.goodsId != null) {
            jsonGenerator.writeStringField("goods_id", object.goodsId);
        }
        if (object.itemId != null) {
            jsonGenerator.writeStringField("id", object.itemId);
        }
        if (object.linkUrl != null) {
            jsonGenerator.writeStringField("link_url", object.linkUrl);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (object.minPrice != null) {
            jsonGenerator.writeStringField("min_price", object.minPrice);
        }

        // Written here with no null check. The converter decides what a null or NONE type becomes,
        // and toValue maps both to an empty string.
        trendConverter.serialize(object.type, "type", true, jsonGenerator);
        if (object.saleId != null) {
            jsonGenerator.writeStringField("sale_id", object.saleId);
        }
        if (object.size != null) {
            jsonGenerator.writeStringField("size", object.size);
        }
        if (object.sizeId != null) {
            jsonGenerator.writeStringField("size_id", object.sizeId);
        }
        if (object.sku != null) {
            jsonGenerator.writeStringField("sku", object.sku);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
