/*
 * Reads and writes the share_info object, filling a ShareInfoBean's title and title_tips and a
 * nested button that goes through the ButtonBeanX mapper. parse loops over the keys and calls
 * parseField for each one. Keys other than these three are dropped without error, and serialize
 * writes only the non-null fields.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GetRegistersDetailResponse$ShareInfoBean$$JsonObjectMapper extends JsonMapper<GetRegistersDetailResponse.ShareInfoBean> {
    /**
     * Resolved once when the class loads and shared by every parse and serialize call for the
     * button key.
     */
    private static final JsonMapper<GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX> COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SHAREINFOBEAN_BUTTONBEANX__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX.class);

    @Override
    public GetRegistersDetailResponse.ShareInfoBean parse(JsonParser jsonParser) throws IOException {
        GetRegistersDetailResponse.ShareInfoBean instance = new GetRegistersDetailResponse.ShareInfoBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A share_info that is null or not an object gives a null ShareInfoBean, and the
        // response's serialize then omits the key.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Discards the value of an ignored key when it is an object or array; for a scalar
            // value it has no effect.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GetRegistersDetailResponse.ShareInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("button".equals(fieldName)) {
            // The nested parse starts on the button's START_OBJECT and leaves the parser on its
            // END_OBJECT, which is where the loop in parse expects to continue.
            instance.setButton(COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SHAREINFOBEAN_BUTTONBEANX__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString((String) null));
        } else if ("title_tips".equals(fieldName)) {
            instance.setTitleTips(jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public void serialize(GetRegistersDetailResponse.ShareInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getButton() != null) {
            jsonGenerator.writeFieldName("button");
            // Passing true makes the nested mapper open and close the button's own braces after
            // the field name written just above.
            COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SHAREINFOBEAN_BUTTONBEANX__JSONOBJECTMAPPER.serialize(object.getButton(), jsonGenerator, true);
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        if (object.getTitleTips() != null) {
            jsonGenerator.writeStringField("title_tips", object.getTitleTips());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
