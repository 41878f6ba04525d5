/*
 * Converts one banner entry between JSON and HeadListBean.BannerBean, reading bg_url, click_action
 * and pic as strings and sort_num as an int. The HeadListBean mapper uses it for banner entries
 * and the ActivityListBean mapper for icon_list entries.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsRegisterListResponse$HeadListBean$BannerBean$$JsonObjectMapper extends JsonMapper<SnkrsRegisterListResponse.HeadListBean.BannerBean> {

    /**
     * Gives null, not an empty bean, for a value that is not an object, and the list parsers store
     * that null as an element.
     */
    @Override
    public SnkrsRegisterListResponse.HeadListBean.BannerBean parse(JsonParser jsonParser) throws IOException {
        SnkrsRegisterListResponse.HeadListBean.BannerBean object = new SnkrsRegisterListResponse.HeadListBean.BannerBean();
        if (jsonParser.getCurrentToken() == null) {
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
    public void parseField(SnkrsRegisterListResponse.HeadListBean.BannerBean object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bg_url".equals(fieldName)) {
            object.setBgUrl(jsonParser.getValueAsString(null));
        } else if ("click_action".equals(fieldName)) {
            object.setClickAction(jsonParser.getValueAsString(null));
        } else if ("pic".equals(fieldName)) {
            object.setPic(jsonParser.getValueAsString(null));
        } else if ("sort_num".equals(fieldName)) {
            // getValueAsInt returns 0 for null or text that is not a number, so "sort_num": "3"
            // gives 3 and "sort_num": "x" gives 0.
            object.setSortNum(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(SnkrsRegisterListResponse.HeadListBean.BannerBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getBgUrl() != null) {
            jsonGenerator.writeStringField("bg_url", object.getBgUrl());
        }
        if (object.getClickAction() != null) {
            jsonGenerator.writeStringField("click_action", object.getClickAction());
        }
        if (object.getPic() != null) {
            jsonGenerator.writeStringField("pic", object.getPic());
        }
        // sort_num is a primitive, so it is always written, as 0 when the JSON lacked it or held a
        // non-number.
        jsonGenerator.writeNumberField("sort_num", object.getSortNum());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
