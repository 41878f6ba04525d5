/*
 * Converts OrderMessageListData to and from JSON. parse walks one object and sends each key to
 * parseField. parseField collects "list" into an ArrayList of Good objects through the Good mapper
 * and passes any other key to the BaseNextKeyListPojo mapper. serialize writes "list" and then has
 * the base mapper append its keys to the same open object.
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

public final class OrderMessageListData$$JsonObjectMapper extends JsonMapper<OrderMessageListData> {
  private static final JsonMapper<BaseNextKeyListPojo> SUPERCLASS_TYPE_CONVERTER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<OrderMessageListData.Good> COM_NICE_MAIN_SHOP_ENUMERABLE_ORDERMESSAGELISTDATA_GOOD__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderMessageListData.Good.class);

  @Override
  public OrderMessageListData parse(JsonParser jsonParser) throws IOException {
    OrderMessageListData instance = new OrderMessageListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, yields null instead of an empty instance.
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
  public void parseField(OrderMessageListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OrderMessageListData.Good> list = new ArrayList<OrderMessageListData.Good>();
        // The Good mapper returns null for array items that are not objects, and those nulls are
        // kept, so [ {...}, "x" ] gives two entries with the second null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_NICE_MAIN_SHOP_ENUMERABLE_ORDERMESSAGELISTDATA_GOOD__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = list;
      } else {
        // Any non-array value for "list" sets the field to null.
        instance.list = null;
      }
    } else {
      SUPERCLASS_TYPE_CONVERTER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OrderMessageListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    List<OrderMessageListData.Good> lcoallist = object.list;
    if (lcoallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (OrderMessageListData.Good element : lcoallist) {
        // Null entries are left out of the written array, so the output can be shorter than the
        // list in memory.
        if (element != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_ORDERMESSAGELISTDATA_GOOD__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // false means the base mapper writes only its keys, relying on the brace opened above and
    // closed below.
    SUPERCLASS_TYPE_CONVERTER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
