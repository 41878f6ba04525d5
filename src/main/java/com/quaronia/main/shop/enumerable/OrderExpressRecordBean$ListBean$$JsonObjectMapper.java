/*
 * Maps one express record entry between JSON and OrderExpressRecordBean.ListBean. parse steps
 * through the object's keys, and parseField stores each recognized one, reading scalar values as
 * strings and handing "button_info" to the ButtonInfoBean mapper. Keys it does not know are
 * ignored, and parse skips their nested content. serialize writes the same keys in alphabetical
 * order, reads values through the bean's getters, and leaves out any key whose getter returns
 * null. The ButtonInfoBean mapper is fetched once at class load and shared.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderExpressRecordBean$ListBean$$JsonObjectMapper extends JsonMapper<OrderExpressRecordBean.ListBean> {
  private static final JsonMapper<OrderExpressRecordBean.ListBean.ButtonInfoBean> COM_NICE_MAIN_SHOP_ENUMERABLE_ORDEREXPRESSRECORDBEAN_LISTBEAN_BUTTONINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderExpressRecordBean.ListBean.ButtonInfoBean.class);

  @Override
  public OrderExpressRecordBean.ListBean parse(JsonParser jsonParser) throws IOException {
    OrderExpressRecordBean.ListBean instance = new OrderExpressRecordBean.ListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, returns null. The list loop in
    // OrderExpressRecordBean$$JsonObjectMapper stores that null as an entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This is needed for unmatched keys whose value is an object or array. After a matched
      // nested object, the parser already sits on that object's end token, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderExpressRecordBean.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString turns numbers and booleans into their text, so "status": 2 is stored as
    // "2". JSON null, objects and arrays give the null default.
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsString(null);
    } else if ("bottom_tips".equals(fieldName)) {
      instance.bottomTips = jsonParser.getValueAsString(null);
    } else if ("button_info".equals(fieldName)) {
      // The nested mapper consumes the whole object up to its closing brace. A non-object value
      // here sets buttonInfo to null.
      instance.buttonInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_ORDEREXPRESSRECORDBEAN_LISTBEAN_BUTTONINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("from".equals(fieldName)) {
      // The JSON keys and Java names differ here: "from" feeds fromPlace, "id" feeds expressId and
      // "to" feeds toPlace.
      instance.fromPlace = jsonParser.getValueAsString(null);
    } else if ("from_tips".equals(fieldName)) {
      instance.fromTips = jsonParser.getValueAsString(null);
    } else if ("h5_url".equals(fieldName)) {
      instance.h5Url = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.expressId = jsonParser.getValueAsString(null);
    } else if ("number".equals(fieldName)) {
      instance.number = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("status_desc".equals(fieldName)) {
      instance.statusDesc = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("to".equals(fieldName)) {
      instance.toPlace = jsonParser.getValueAsString(null);
    } else if ("to_tips".equals(fieldName)) {
      instance.toTips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderExpressRecordBean.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // A key is left out only when its getter returns null. What each getter returns for an unset
    // field depends on NullSafeText.nullToEmpty.
    if (object.getAddTime() != null) {
      jsonGenerator.writeStringField("add_time", object.getAddTime());
    }
    
    if (object.getBottomTips() != null) {
      jsonGenerator.writeStringField("bottom_tips", object.getBottomTips());
    }
    
    if (object.getButtonInfo() != null) {
      // The key is written first, and the nested mapper is told to open and close its own object,
      // because that object is the value of this key.
      jsonGenerator.writeFieldName("button_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_ORDEREXPRESSRECORDBEAN_LISTBEAN_BUTTONINFOBEAN__JSONOBJECTMAPPER.serialize(object.getButtonInfo(), jsonGenerator, true);
    }
    
    if (object.getFromPlace() != null) {
      jsonGenerator.writeStringField("from", object.getFromPlace());
    }
    
    if (object.getFromTips() != null) {
      jsonGenerator.writeStringField("from_tips", object.getFromTips());
    }
    
    if (object.getH5Url() != null) {
      jsonGenerator.writeStringField("h5_url", object.getH5Url());
    }
    
    if (object.getExpressId() != null) {
      jsonGenerator.writeStringField("id", object.getExpressId());
    }
    
    if (object.getNumber() != null) {
      jsonGenerator.writeStringField("number", object.getNumber());
    }
    
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    
    if (object.getStatusDesc() != null) {
      jsonGenerator.writeStringField("status_desc", object.getStatusDesc());
    }
    
    if (object.getTips() != null) {
      jsonGenerator.writeStringField("tips", object.getTips());
    }
    
    if (object.getToPlace() != null) {
      jsonGenerator.writeStringField("to", object.getToPlace());
    }
    
    if (object.getToTips() != null) {
      jsonGenerator.writeStringField("to_tips", object.getToTips());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
