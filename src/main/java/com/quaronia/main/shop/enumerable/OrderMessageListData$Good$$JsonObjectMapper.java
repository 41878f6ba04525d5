/*
 * Maps one order message entry between JSON and OrderMessageListData.Good. parse iterates the
 * object's keys. parseField stores the string-valued ones and passes "goods_info" to the GoodInfo
 * mapper held in a static field, while unknown keys are ignored and parse skips their nested
 * values. serialize reads the public fields directly and writes each non-null one under its JSON
 * key in alphabetical order, nesting the GoodInfo object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderMessageListData$Good$$JsonObjectMapper extends JsonMapper<OrderMessageListData.Good> {
  private static final JsonMapper<OrderMessageListData.Good.GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_ORDERMESSAGELISTDATA_GOOD_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderMessageListData.Good.GoodInfo.class);

  @Override
  public OrderMessageListData.Good parse(JsonParser jsonParser) throws IOException {
    OrderMessageListData.Good instance = new OrderMessageListData.Good();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, JSON null included, returns null, and the parent list loop then
    // stores that null as an entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the object or array of a key that parseField did not consume. After goods_info
      // the parser already rests on its closing brace, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderMessageListData.Good instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("detail_h5".equals(fieldName)) {
      instance.detailH5 = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_ORDERMESSAGELISTDATA_GOOD_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.goodId = jsonParser.getValueAsString(null);
    } else if ("is_read".equals(fieldName)) {
      // is_read is stored as text, so a JSON true becomes "true" and 1 becomes "1". Code that
      // tests it must compare against that text.
      instance.isRead = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderMessageListData.Good object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // Each value is copied to a local and written only when non-null, so an unset field produces
    // no key at all.
    String ldesc = object.desc;
    if (ldesc != null) {
      jsonGenerator.writeStringField("desc", ldesc);
    }
    
    String ldetailH5 = object.detailH5;
    if (ldetailH5 != null) {
      jsonGenerator.writeStringField("detail_h5", ldetailH5);
    }
    
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      // Passing true makes the GoodInfo mapper open and close its own object as the value of
      // goods_info.
      COM_NICE_MAIN_SHOP_ENUMERABLE_ORDERMESSAGELISTDATA_GOOD_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    
    String lgoodId = object.goodId;
    if (lgoodId != null) {
      jsonGenerator.writeStringField("id", lgoodId);
    }
    
    String lisRead = object.isRead;
    if (lisRead != null) {
      jsonGenerator.writeStringField("is_read", lisRead);
    }
    
    String lprice = object.price;
    if (lprice != null) {
      jsonGenerator.writeStringField("price", lprice);
    }
    
    String lsubTitle = object.subTitle;
    if (lsubTitle != null) {
      jsonGenerator.writeStringField("sub_title", lsubTitle);
    }
    
    String ltitle = object.title;
    if (ltitle != null) {
      jsonGenerator.writeStringField("title", ltitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
