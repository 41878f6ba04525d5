/*
 * Maps the head_list object of the register-list response to HeadListBean and back. parseField
 * stores money, money_text, text and total as strings, and turns the banner array into a list by
 * parsing each element with the BannerBean mapper in the static field. Other keys are ignored.
 * serialize writes the banner array first, then the four strings, leaving out null values and null
 * banner entries.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsRegisterListResponse$HeadListBean$$JsonObjectMapper extends JsonMapper<SnkrsRegisterListResponse.HeadListBean> {
    /**
     * Looked up once when the class initializes and reused for every banner element.
     */
    private static final JsonMapper<SnkrsRegisterListResponse.HeadListBean.BannerBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_HEADLISTBEAN_BANNERBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsRegisterListResponse.HeadListBean.BannerBean.class);

    /**
     * Returns null after skipping a non-object value. Otherwise the caller's parser ends on this
     * object's END_OBJECT, which the caller's own skipChildren then leaves untouched.
     */
    @Override
    public SnkrsRegisterListResponse.HeadListBean parse(JsonParser jsonParser) throws IOException {
        SnkrsRegisterListResponse.HeadListBean object = new SnkrsRegisterListResponse.HeadListBean();
        if (jsonParser.getCurrentToken() == null){
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(SnkrsRegisterListResponse.HeadListBean object, String fieldName, JsonParser jsonParser) throws IOException {
        // banner must be a JSON array to be kept; an object or null here stores a null list.
        // Inside the array, a non-object element such as a string makes the BannerBean mapper
        // return null, and that null is added as a list item.
        if ("banner".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SnkrsRegisterListResponse.HeadListBean.BannerBean> list = new ArrayList<SnkrsRegisterListResponse.HeadListBean.BannerBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_HEADLISTBEAN_BANNERBEAN__JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.setBanner(list);
            } else {
                object.setBanner((List<SnkrsRegisterListResponse.HeadListBean.BannerBean>) null);
            }
        } else if ("money".equals(fieldName)) {
            // money is taken as text, so 19.9 in JSON becomes "19.9" and is later written back as
            // a JSON string, not a number.
            object.setMoney(jsonParser.getValueAsString(null));
        } else if ("money_text".equals(fieldName)) {
            object.setMoneyText(jsonParser.getValueAsString(null));
        } else if ("text".equals(fieldName)) {
            object.setText(jsonParser.getValueAsString(null));
        } else if ("total".equals(fieldName)) {
            object.setTotal(jsonParser.getValueAsString(null));
        }
    }

    /**
     * writeStartAndEnd decides whether this call opens and closes the object. The response mapper
     * passes true after writing the head_list field name.
     */
    @Override
    public void serialize(SnkrsRegisterListResponse.HeadListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<SnkrsRegisterListResponse.HeadListBean.BannerBean> lslist_banner = object.getBanner();
        if (lslist_banner != null) {
            jsonGenerator.writeFieldName("banner");
            jsonGenerator.writeStartArray();
            for (SnkrsRegisterListResponse.HeadListBean.BannerBean lslist_banner_element : lslist_banner) {
                // Null entries are dropped, so [{...}, null] is written as a one-element array,
                // while an empty list still writes [].
                if (lslist_banner_element != null) {
                    COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_HEADLISTBEAN_BANNERBEAN__JSONOBJECTMAPPER.serialize(lslist_banner_element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getMoney() != null) {
            jsonGenerator.writeStringField("money", object.getMoney());
        }
        if (object.getMoneyText() != null) {
            jsonGenerator.writeStringField("money_text", object.getMoneyText());
        }
        if (object.getText() != null) {
            jsonGenerator.writeStringField("text", object.getText());
        }
        if (object.getTotal() != null) {
            jsonGenerator.writeStringField("total", object.getTotal());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
