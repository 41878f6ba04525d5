/*
 * Converts OrderExpressRecordBean to and from JSON through the streaming parser and generator.
 * parse walks one object's keys and hands each value to parseField. parseField builds the "list"
 * array with the ListBean mapper and passes every other key to the BaseNextKeyListPojo mapper.
 * serialize writes "list" first and then lets the base mapper add its own keys inside the same
 * object. Both mappers are looked up once, when the class loads, and shared by every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OrderExpressRecordBean$$JsonObjectMapper extends JsonMapper<OrderExpressRecordBean> {
  private static final JsonMapper<BaseNextKeyListPojo> SUPERCLASS_TYPE_CONVERTER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<OrderExpressRecordBean.ListBean> COM_NICE_MAIN_SHOP_ENUMERABLE_ORDEREXPRESSRECORDBEAN_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderExpressRecordBean.ListBean.class);

  @Override
  public OrderExpressRecordBean parse(JsonParser jsonParser) throws IOException {
    OrderExpressRecordBean instance = new OrderExpressRecordBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, JSON null included, gives null instead of an empty bean.
    // skipChildren steps over an array value so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(OrderExpressRecordBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OrderExpressRecordBean.ListBean> list = new ArrayList<OrderExpressRecordBean.ListBean>();
        // Each element goes through the ListBean mapper, which returns null for a non-object
        // entry, so [ {...}, 5 ] yields a list of size two whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_NICE_MAIN_SHOP_ENUMERABLE_ORDEREXPRESSRECORDBEAN_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = list;
      } else {
        // A "list" value that is not an array, such as null, a string or an object, leaves the
        // field null.
        instance.list = null;
      }
    } else {
      SUPERCLASS_TYPE_CONVERTER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OrderExpressRecordBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    List<OrderExpressRecordBean.ListBean> lcoallist = object.list;
    if (lcoallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (OrderExpressRecordBean.ListBean element : lcoallist) {
        // Null entries are dropped, so a list of three holding one null writes an array of two.
        if (element != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_ORDEREXPRESSRECORDBEAN_LISTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // Passing false makes the base mapper write only its keys, inside the brace opened above and
    // closed below.
    SUPERCLASS_TYPE_CONVERTER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
