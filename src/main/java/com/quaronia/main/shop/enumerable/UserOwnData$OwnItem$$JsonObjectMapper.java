package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Shared by the UserOwnData and UserWantData lists. There is no base mapper here, so unknown keys
 * are simply dropped.
 */
public final class UserOwnData$OwnItem$$JsonObjectMapper extends JsonMapper<UserOwnData.OwnItem> {


    private static final JsonMapper<ShopBrand.Pojo> brandPojoMapper = LoganSquare.mapperFor(ShopBrand.Pojo.class);
    /**
     * TrendConverter has no state, so one static instance serves every call.
     */
    protected static final UserOwnData.TrendConverter trendConverter = new UserOwnData.TrendConverter();

    @Override
    public UserOwnData.OwnItem parse(JsonParser jsonParser) throws IOException {
        UserOwnData.OwnItem instance = new UserOwnData.OwnItem();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    @Override
    public void parseField(UserOwnData.OwnItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("brand_infos".equals(fieldName)) {
            // A non-array value sets brandInfos to null; getBrandName then returns null.
            if (jsonParser.Q() == JsonToken.START_ARRAY) {
                java.util.ArrayList<ShopBrand.Pojo> collection1 = new java.util.ArrayList<ShopBrand.Pojo>();
                while (jsonParser.T0() != JsonToken.END_ARRAY) {
                    ShopBrand.Pojo item1;
                    // Non-object elements come back null and are kept; getBrandName copes with a
                    // null first entry.
                    item1 = brandPojoMapper.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.brandInfos = collection1;
            } else {
                instance.brandInfos = null;
            }
        }
        else if ("cover".equals(fieldName)) {
            instance.cover = jsonParser.C0(null);
        }
        else if ("cover_320".equals(fieldName)) {
            instance.cover320 = jsonParser.C0(null);
        }
        else if ("profit_loss_price".equals(fieldName)) {
            instance.profitLossPrice = jsonParser.C0(null);
        }
        else if ("goods_id".equals(fieldName)) {
            instance.goodsId = jsonParser.C0(null);
        }
        else if ("id".equals(fieldName)) {
            instance.itemId = jsonParser.C0(null);
        }
        else if ("link_url".equals(fieldName)) {
            instance.linkUrl = jsonParser.C0(null);
        }
        else if ("name".equals(fieldName)) {
            instance.name = jsonParser.C0(null);
        }
        else if ("min_price".equals(fieldName)) {
            instance.minPrice = jsonParser.C0(null);
        }
        else if ("type".equals(fieldName)) {
            // The string is mapped through Trend.fromValue, so unrecognised values end up as NONE.
            instance.type = trendConverter.parse(jsonParser);
        }
        else if ("sale_id".equals(fieldName)) {
            instance.saleId = jsonParser.C0(null);
        }
        else if ("size".equals(fieldName)) {
            instance.size = jsonParser.C0(null);
        }
        else if ("size_id".equals(fieldName)) {
            instance.sizeId = jsonParser.C0(null);
        }
        else if ("sku".equals(fieldName)) {
            instance.sku = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(UserOwnData.OwnItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }

        // Key order here differs from the class declaration; it changes only the output text, not
        // how it parses back.
        java.util.List<ShopBrand.Pojo> lista = object.brandInfos;
        if (lista != null) {
            jsonGenerator.x0("brand_infos");
            jsonGenerator.f1();
            for (ShopBrand.Pojo item1 : lista) {
                if (item1 != null) {
                    brandPojoMapper.serialize(item1, jsonGenerator, true);
                }
            }
            jsonGenerator.t0();
        }

        if (object.cover != null) {
            jsonGenerator.q1("cover", object.cover);
        }
        if (object.cover320 != null) {
            jsonGenerator.q1("cover_320", object.cover320);
        }
        if (object.profitLossPrice != null) {
            jsonGenerator.q1("profit_loss_price", object.profitLossPrice);
        }
        if (object.goodsId != null) {
            jsonGenerator.q1("goods_id", object.goodsId);
        }
        if (object.itemId != null) {
            jsonGenerator.q1("id", object.itemId);
        }
        if (object.linkUrl != null) {
            jsonGenerator.q1("link_url", object.linkUrl);
        }
        if (object.name != null) {
            jsonGenerator.q1("name", object.name);
        }
        if (object.minPrice != null) {
            jsonGenerator.q1("min_price", object.minPrice);
        }

        // Unlike the string fields, type has no null check, so a null type still reaches the
        // converter.
        trendConverter.serialize(object.type, "type", true, jsonGenerator);
        if (object.saleId != null) {
            jsonGenerator.q1("sale_id", object.saleId);
        }
        if (object.size != null) {
            jsonGenerator.q1("size", object.size);
        }
        if (object.sizeId != null) {
            jsonGenerator.q1("size_id", object.sizeId);
        }
        if (object.sku != null) {
            jsonGenerator.q1("sku", object.sku);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
