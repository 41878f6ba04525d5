/*
 * Reads and writes one RankItem, an element of UserOwnData's rank_list. parse walks the object's
 * keys, and parseField stores each one it knows. Text values are stored as strings, is_money goes
 * through YesNoConverter into a boolean, and type goes through TrendConverter into a Trend. Other
 * keys are ignored. serialize writes the non-null strings and writes is_money and type on every
 * call, since those two go through the converters without a null check.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class UserOwnData$RankItem$$JsonObjectMapper extends JsonMapper<UserOwnData.RankItem> {
    /**
     * Each mapper class holds its own static converter instances.
     */
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();

    protected static final UserOwnData.TrendConverter trendConverter = new UserOwnData.TrendConverter();

    @Override
    public UserOwnData.RankItem parse(JsonParser jsonParser) throws IOException {
        UserOwnData.RankItem instance = new UserOwnData.RankItem();
        // Advances a parser that has not read anything yet onto its first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as a JSON null inside the array, gives null, and the caller
        // still adds it to rankList.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Every value is followed by skipChildren, so nested data under an unknown key is skipped
        // whole instead of being read as fields of this item.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(UserOwnData.RankItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("amount".equals(fieldName)) {
            instance.amount = jsonParser.getValueAsString(null);
        }
        else if ("center_desc".equals(fieldName)) {
            instance.centerDesc = jsonParser.getValueAsString(null);
        }
        else if ("rank_url".equals(fieldName)) {
            instance.rankUrl = jsonParser.getValueAsString(null);
        }
        else if ("icon_url".equals(fieldName)) {
            instance.iconUrl = jsonParser.getValueAsString(null);
        }
        else if ("is_money".equals(fieldName)) {
            // is_money is read through the converter, not as a plain JSON boolean. An absent key
            // leaves isMoney false.
            instance.isMoney = yesNoConverter.parse(jsonParser).booleanValue();
        }
        else if ("percent".equals(fieldName)) {
            instance.percent = jsonParser.getValueAsString(null);
        }
        else if ("type".equals(fieldName)) {
            // Any string other than increase or decrease, including an empty one, maps to NONE.
            instance.type = trendConverter.parse(jsonParser);
        }
        else if ("rank".equals(fieldName)) {
            // rank is kept as text, so a numeric 3 in the JSON is stored as "3".
            instance.rank = jsonParser.getValueAsString(null);
        }
        else if ("right_desc".equals(fieldName)) {
            instance.rightDesc = jsonParser.getValueAsString(null);
        }
        else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
        else if ("font_color".equals(fieldName)) {
            instance.fontColor = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(UserOwnData.RankItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.amount != null) {
            jsonGenerator.writeStringField("amount", object.amount);
        }
        if (object.centerDesc != null) {
            jsonGenerator.writeStringField("center_desc", object.centerDesc);
        }
        if (object.rankUrl != null) {
            jsonGenerator.writeStringField("rank_url", object.rankUrl);
        }
        if (object.iconUrl != null) {
            jsonGenerator.writeStringField("icon_url", object.iconUrl);
        }

        // Always written, because a primitive boolean cannot be skipped as null.
        yesNoConverter.serialize(object.isMoney, "is_money", true, jsonGenerator);
        if (object.percent != null) {
            jsonGenerator.writeStringField("percent", object.percent);
        }

        // Also written unconditionally. A null or NONE type goes through toValue, which returns an
        // empty string.
        trendConverter.serialize(object.type, "type", true, jsonGenerator);
        if (object.rank != null) {
            jsonGenerator.writeStringField("rank", object.rank);
        }
        if (object.rightDesc != null) {
            jsonGenerator.writeStringField("right_desc", object.rightDesc);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (object.fontColor != null) {
            jsonGenerator.writeStringField("font_color", object.fontColor);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
