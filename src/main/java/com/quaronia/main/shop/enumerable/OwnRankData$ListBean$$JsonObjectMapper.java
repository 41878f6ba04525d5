/*
 * Reads and writes one OwnRankData.ListBean as a JSON object. parse checks that the current token
 * opens an object, then hands each field name and its value to parseField. All keys hold strings
 * except uid, which is read as an int. serialize writes string keys only when they are non-null
 * but always writes uid.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OwnRankData$ListBean$$JsonObjectMapper extends JsonMapper<OwnRankData.ListBean> {
    @Override
    public OwnRankData.ListBean parse(JsonParser jsonParser) throws IOException {
        OwnRankData.ListBean instance = new OwnRankData.ListBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, including JSON null, returns null without touching the instance.
        // The parent's list then holds a null entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(OwnRankData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        // There is no base-class fallback, so unknown names are ignored and their values are
        // skipped by parse.
        if ("amount".equals(fieldName)) {
            instance.setAmount(jsonParser.getValueAsString(null));
        }
        else if ("avater".equals(fieldName)) {
            instance.setAvater(jsonParser.getValueAsString(null));
        }
        else if ("is_money".equals(fieldName)) {
            // is_money, rank_icon and type are public fields, assigned directly; the other keys go
            // through setters.
            instance.isMoney = jsonParser.getValueAsString(null);
        }
        else if ("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        }
        else if ("rank".equals(fieldName)) {
            instance.setRank(jsonParser.getValueAsString(null));
        }
        else if ("rank_icon".equals(fieldName)) {
            instance.rankIcon = jsonParser.getValueAsString(null);
        }
        else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null);
        }
        else if ("uid".equals(fieldName)) {
            // getValueAsInt turns a numeric string such as "42" into 42. JSON null, an object or
            // text that is not a number gives 0.
            instance.setUid(jsonParser.getValueAsInt());
        }
        else if ("user_link_url".equals(fieldName)) {
            instance.setUserLinkUrl(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(OwnRankData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getAmount() != null) {
            jsonGenerator.writeStringField("amount", object.getAmount());
        }

        if (object.getAvater() != null) {
            jsonGenerator.writeStringField("avater", object.getAvater());
        }

        String lslocalisMoneyType = object.isMoney;
        if (lslocalisMoneyType != null) {
            jsonGenerator.writeStringField("is_money", lslocalisMoneyType);
        }

        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }

        if (object.getRank() != null) {
            jsonGenerator.writeStringField("rank", object.getRank());
        }

        String lslocalrankIconType = object.rankIcon;
        if (lslocalrankIconType != null) {
            jsonGenerator.writeStringField("rank_icon", lslocalrankIconType);
        }

        String lslocaltypeType = object.type;
        if (lslocaltypeType != null) {
            jsonGenerator.writeStringField("type", lslocaltypeType);
        }

        // uid is always written, even as 0. An entry parsed without a uid key therefore comes back
        // with "uid":0.
        jsonGenerator.writeNumberField("uid", object.getUid());
        if (object.getUserLinkUrl() != null) {
            jsonGenerator.writeStringField("user_link_url", object.getUserLinkUrl());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
