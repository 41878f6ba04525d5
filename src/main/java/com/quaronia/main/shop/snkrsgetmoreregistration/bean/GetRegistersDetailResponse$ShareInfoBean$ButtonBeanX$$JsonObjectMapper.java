package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for the share button. Keys other than "disable" and "title" are ignored.
 */
public final class GetRegistersDetailResponse$ShareInfoBean$ButtonBeanX$$JsonObjectMapper extends JsonMapper<GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX> {
    @Override
    public GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX parse(JsonParser jsonParser) throws IOException {
        GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX instance = new GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // A JSON null or any other non-object value yields a null button.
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
    public void parseField(GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("disable".equals(fieldName)) {
            // "disable" is read as a string. No conversion to boolean happens here.
            instance.setDisable(jsonParser.a((String) null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.a((String) null));
        }
    }

    @Override
    public void serialize(GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // Both fields are optional on output. An instance with both null is written as {} when
        // writeStartAndEnd is true.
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
