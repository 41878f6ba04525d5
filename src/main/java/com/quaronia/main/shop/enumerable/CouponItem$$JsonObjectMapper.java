/*
 * Reads and writes CouponItem JSON. parse checks that the value is an object and feeds each field
 * to parseField, which stores strings and longs through setters or public fields and hands the
 * three nested objects to the TextListBean, GuideItem and GiveItem mappers. serialize writes
 * non-null strings and nested objects plus both long fields, in the same alphabetical key order
 * that parseField uses. There is no parent mapper, so unknown names are dropped, and fields
 * without a JSON key, such as the selection flags, extraText and available, never appear in the
 * output.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.CouponItem.GiveItem;
import com.quaronia.main.shop.enumerable.CouponItem.GuideItem;
import com.quaronia.main.shop.enumerable.CouponItem.TextListBean;

import java.io.IOException;

public final class CouponItem$$JsonObjectMapper extends JsonMapper<CouponItem> {
    /**
     * The nested mappers are looked up once and reused for every coupon.
     */
    private static final JsonMapper<GiveItem> GIVE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiveItem.class);
    private static final JsonMapper<GuideItem> GUIDE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(GuideItem.class);
    private static final JsonMapper<TextListBean> TEXTLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TextListBean.class);

    public CouponItem parse(JsonParser jsonParser) throws IOException {
        CouponItem instance = new CouponItem();
        // Step onto the first token when the caller has not advanced the parser yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, e.g. "coupon": null, parses to null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String str_field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, str_field, jsonParser);
            // Skips any object or array value that parseField did not read, such as an array under
            // a string key, so the loop stays on field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(CouponItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("amount".equals(fieldName)) {
            // getValueAsString(null) gives null for JSON null, objects and arrays, and gives the
            // text of numbers and booleans, so "amount": 10 is stored as "10".
            instance.setAmount(jsonParser.getValueAsString(null));
        } else if ("amount_suf".equals(fieldName)) {
            instance.setAmountSuffix(jsonParser.getValueAsString(null));
        } else if ("amount_tips".equals(fieldName)) {
            instance.setAmountTips(jsonParser.getValueAsString(null));
        } else if ("content".equals(fieldName)) {
            instance.content = jsonParser.getValueAsString(null);
        } else if ("end_time".equals(fieldName)) {
            // getValueAsLong returns 0 for values it cannot convert, such as null or "abc", while
            // a numeric string like "123" gives 123.
            instance.setEndTime(jsonParser.getValueAsLong());
        } else if ("give_item".equals(fieldName)) {
            // The nested mapper reads the whole give_item object and leaves the parser on its
            // END_OBJECT, so the skipChildren in parse has nothing left to do; a non-object value
            // yields null.
            instance.giveItem = GIVE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("guide_item".equals(fieldName)) {
            instance.setGuideItem(GUIDE_ITEM__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("id".equals(fieldName)) {
            // The JSON key id fills couponId.
            instance.setCouponId(jsonParser.getValueAsString(null));
        } else if ("money".equals(fieldName)) {
            instance.money = jsonParser.getValueAsString(null);
        } else if ("stock_desc".equals(fieldName)) {
            instance.stockDesc = jsonParser.getValueAsString(null);
        } else if ("text".equals(fieldName)) {
            instance.text = jsonParser.getValueAsString(null);
        } else if ("text_list".equals(fieldName)) {
            instance.setTextList(TEXTLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString(null));
        } else if ("title_tips".equals(fieldName)) {
            instance.setTitleTips(jsonParser.getValueAsString(null));
        } else if ("type".equals(fieldName)) {
            instance.setType(jsonParser.getValueAsString(null));
        } else if ("use_time".equals(fieldName)) {
            instance.setUseTime(jsonParser.getValueAsLong());
        } else if ("use_tips".equals(fieldName)) {
            instance.setUseTips(jsonParser.getValueAsString(null));
        } else if ("valid".equals(fieldName)) {
            // The JSON key valid fills validity; any name not listed in this chain falls through
            // with no effect.
            instance.setValidity(jsonParser.getValueAsString(null));
        }
    }

    public void serialize(CouponItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getAmount() != null) {
            jsonGenerator.writeStringField("amount", object.getAmount());
        }
        if (object.getAmountSuffix() != null) {
            jsonGenerator.writeStringField("amount_suf", object.getAmountSuffix());
        }
        if (object.getAmountTips() != null) {
            jsonGenerator.writeStringField("amount_tips", object.getAmountTips());
        }
        if (object.content != null) {
            jsonGenerator.writeStringField("content", object.content);
        }
        // end_time is written on every call, 0 included, because a long has no null state.
        jsonGenerator.writeNumberField("end_time", object.getEndTime());
        if (object.giveItem != null) {
            jsonGenerator.writeFieldName("give_item");
            // Passing true makes the nested mapper write its own braces, which produces
            // "give_item": {...}.
            GIVE_ITEM__JSONOBJECTMAPPER.serialize(object.giveItem, jsonGenerator, true);
        }
        if (object.getGuideItem() != null) {
            jsonGenerator.writeFieldName("guide_item");
            GUIDE_ITEM__JSONOBJECTMAPPER.serialize(object.getGuideItem(), jsonGenerator, true);
        }
        if (object.getCouponId() != null) {
            jsonGenerator.writeStringField("id", object.getCouponId());
        }
        if (object.money != null) {
            jsonGenerator.writeStringField("money", object.money);
        }
        // Written from the getter, while parseField assigns the public field directly; both reach
        // the same stockDesc.
        if (object.getStockDesc() != null) {
            jsonGenerator.writeStringField("stock_desc", object.getStockDesc());
        }
        if (object.text != null) {
            jsonGenerator.writeStringField("text", object.text);
        }
        if (object.getTextList() != null) {
            jsonGenerator.writeFieldName("text_list");
            TEXTLISTBEAN__JSONOBJECTMAPPER.serialize(object.getTextList(), jsonGenerator, true);
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        if (object.getTitleTips() != null) {
            jsonGenerator.writeStringField("title_tips", object.getTitleTips());
        }
        if (object.getType() != null) {
            jsonGenerator.writeStringField("type", object.getType());
        }
        // Like end_time, use_time is written even when it is 0.
        jsonGenerator.writeNumberField("use_time", object.getUseTime());
        if (object.getUseTips() != null) {
            jsonGenerator.writeStringField("use_tips", object.getUseTips());
        }
        if (object.getValidity() != null) {
            jsonGenerator.writeStringField("valid", object.getValidity());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
