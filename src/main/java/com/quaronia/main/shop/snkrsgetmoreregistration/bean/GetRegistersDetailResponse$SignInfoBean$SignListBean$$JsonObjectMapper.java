package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for one entry of "sign_list". Keys other than content, id, is_signed and title are
 * ignored.
 */
public final class GetRegistersDetailResponse$SignInfoBean$SignListBean$$JsonObjectMapper extends JsonMapper<GetRegistersDetailResponse.SignInfoBean.SignListBean> {
    @Override
    public GetRegistersDetailResponse.SignInfoBean.SignListBean parse(JsonParser jsonParser) throws IOException {
        GetRegistersDetailResponse.SignInfoBean.SignListBean instance = new GetRegistersDetailResponse.SignInfoBean.SignListBean();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // Returns null for a non-object element. SignInfoBean's mapper adds that null to the list
        // as it is.
        if (jsonParser.d() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public void parseField(GetRegistersDetailResponse.SignInfoBean.SignListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("content".equals(fieldName)) {
            instance.setContent(jsonParser.a((String) null));
        } else if ("id".equals(fieldName)) {
            // The JSON key "id" fills signId. Renaming the Java field does not change the key.
            instance.setSignId(jsonParser.n());
        } else if ("is_signed".equals(fieldName)) {
            // is_signed is read as a string, not a boolean.
            instance.setIsSigned(jsonParser.a((String) null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.a((String) null));
        }
    }

    @Override
    public void serialize(GetRegistersDetailResponse.SignInfoBean.SignListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.getContent() != null) {
            jsonGenerator.a("content", object.getContent());
        }
        // id is always written, and is 0 when unset, because signId is an int.
        jsonGenerator.a("id", object.getSignId());
        if (object.getIsSigned() != null) {
            jsonGenerator.a("is_signed", object.getIsSigned());
        }
        if (object.getTitle() != null) {
            jsonGenerator.a("title", object.getTitle());
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
