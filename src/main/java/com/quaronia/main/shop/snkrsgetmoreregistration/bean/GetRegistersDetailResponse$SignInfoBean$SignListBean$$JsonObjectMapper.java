/*
 * Maps one entry of the sign_list array, reading content, is_signed and title as strings and
 * reading the JSON key id into the signId int; any other key is dropped.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GetRegistersDetailResponse$SignInfoBean$SignListBean$$JsonObjectMapper extends JsonMapper<GetRegistersDetailResponse.SignInfoBean.SignListBean> {
    @Override
    public GetRegistersDetailResponse.SignInfoBean.SignListBean parse(JsonParser jsonParser) throws IOException {
        GetRegistersDetailResponse.SignInfoBean.SignListBean instance = new GetRegistersDetailResponse.SignInfoBean.SignListBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returning null here is what lets a null element of sign_list become a null list entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array values of dropped keys, and also those of a known string
            // key, for which getValueAsString returned null.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GetRegistersDetailResponse.SignInfoBean.SignListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("content".equals(fieldName)) {
            instance.setContent(jsonParser.getValueAsString((String) null));
        } else if ("id".equals(fieldName)) {
            // getValueAsInt gives 3 for 3 or "3", and 0 for null or for text such as "x"; the JSON
            // name id differs from the Java name signId.
            instance.setSignId(jsonParser.getValueAsInt());
        } else if ("is_signed".equals(fieldName)) {
            // is_signed stays a string, so a JSON true is stored as "true".
            instance.setIsSigned(jsonParser.getValueAsString((String) null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public void serialize(GetRegistersDetailResponse.SignInfoBean.SignListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getContent() != null) {
            jsonGenerator.writeStringField("content", object.getContent());
        }
        // id is always written, so an entry read without it comes back out as "id":0.
        jsonGenerator.writeNumberField("id", object.getSignId());
        if (object.getIsSigned() != null) {
            jsonGenerator.writeStringField("is_signed", object.getIsSigned());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
