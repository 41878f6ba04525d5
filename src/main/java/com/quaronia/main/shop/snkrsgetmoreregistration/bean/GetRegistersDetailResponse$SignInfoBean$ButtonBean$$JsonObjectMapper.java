/*
 * Maps the button object inside sign_info, with string keys disable and title. It has the same
 * shape as the share_info button but is a separate class with its own mapper, so a change to one
 * does not affect the other.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GetRegistersDetailResponse$SignInfoBean$ButtonBean$$JsonObjectMapper extends JsonMapper<GetRegistersDetailResponse.SignInfoBean.ButtonBean> {
    @Override
    public GetRegistersDetailResponse.SignInfoBean.ButtonBean parse(JsonParser jsonParser) throws IOException {
        GetRegistersDetailResponse.SignInfoBean.ButtonBean instance = new GetRegistersDetailResponse.SignInfoBean.ButtonBean();
        // Only a parser with no current token is advanced; when called from the sign_info mapper,
        // it already sits on the button's START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A non-object value returns null, and skipChildren passes over it if it is an array.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Unknown keys reach this point unread, and their object or array values are skipped
            // here.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GetRegistersDetailResponse.SignInfoBean.ButtonBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        // A numeric or boolean disable is stored as its text, for example false as "false".
        if ("disable".equals(fieldName)) {
            instance.setDisable(jsonParser.getValueAsString((String) null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public void serialize(GetRegistersDetailResponse.SignInfoBean.ButtonBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getDisable() != null) {
            jsonGenerator.writeStringField("disable", object.getDisable());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
