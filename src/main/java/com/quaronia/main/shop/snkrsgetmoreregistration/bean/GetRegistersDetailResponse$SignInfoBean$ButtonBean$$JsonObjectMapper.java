package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for the sign button. It reads the same keys as the ButtonBeanX mapper, but as a separate
 * class, so edits must be made in both.
 */
public final class GetRegistersDetailResponse$SignInfoBean$ButtonBean$$JsonObjectMapper extends JsonMapper<GetRegistersDetailResponse.SignInfoBean.ButtonBean> {
    @Override
    public GetRegistersDetailResponse.SignInfoBean.ButtonBean parse(JsonParser jsonParser) throws IOException {
        GetRegistersDetailResponse.SignInfoBean.ButtonBean instance = new GetRegistersDetailResponse.SignInfoBean.ButtonBean();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // A non-object value yields a null button on SignInfoBean.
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
    public void parseField(GetRegistersDetailResponse.SignInfoBean.ButtonBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        // "disable" is kept as a raw string.
        if ("disable".equals(fieldName)) {
            instance.setDisable(jsonParser.a((String) null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.a((String) null));
        }
    }

    @Override
    public void serialize(GetRegistersDetailResponse.SignInfoBean.ButtonBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // Null fields are omitted. With both fields null the output is {}.
        if (object.getDisable() != null) {
            jsonGenerator.a("disable", object.getDisable());
        }
        if (object.getTitle() != null) {
            jsonGenerator.a("title", object.getTitle());
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
