/*
 * Maps the button object inside share_info, which has two string keys, disable and title; other
 * keys are skipped and null fields are not written.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GetRegistersDetailResponse$ShareInfoBean$ButtonBeanX$$JsonObjectMapper extends JsonMapper<GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX> {
    @Override
    public GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX parse(JsonParser jsonParser) throws IOException {
        GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX instance = new GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX();
        // Advances only when the parser has not been started, so this mapper works both as an
        // entry point and when called from the share_info mapper on a START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A JSON null button becomes a null field in ShareInfoBean instead of an empty
            // ButtonBeanX.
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
    public void parseField(GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("disable".equals(fieldName)) {
            // disable is kept as text: getValueAsString turns a JSON true into "true", 1 into "1",
            // and a JSON null into null.
            instance.setDisable(jsonParser.getValueAsString((String) null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public void serialize(GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getDisable() != null) {
            // Only non-null strings are written, so a button read with both keys missing is
            // written as {}.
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
