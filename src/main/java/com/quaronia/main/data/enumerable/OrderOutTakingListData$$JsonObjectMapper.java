/*
 * Maps OrderOutTakingListData, which holds a list of ListItem entries, a "nextkey" string and a
 * "num" count, to and from JSON. parse loops over one object's fields and routes each through
 * parseField. The list is decoded element by element with the ListItem mapper, and unknown keys go
 * to the BaseRespData mapper. serialize writes this class's keys first and then has the parent
 * mapper append its keys inside the same braces.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OrderOutTakingListData$$JsonObjectMapper extends JsonMapper<OrderOutTakingListData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * Both mappers are looked up once when the class loads and are shared by every call.
   */
  private static final JsonMapper<OrderOutTakingListData.ListItem> listItemMapper = LoganSquare.mapperFor(OrderOutTakingListData.ListItem.class);

  @Override
  public OrderOutTakingListData parse(JsonParser jsonParser) throws IOException {
    OrderOutTakingListData instance = new OrderOutTakingListData();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderOutTakingListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // An empty array gives an empty list, while null or any non-array value sets list to null.
      // Elements that are not objects come back from the item mapper as null and stay in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OrderOutTakingListData.ListItem> items = new ArrayList<OrderOutTakingListData.ListItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          items.add(listItemMapper.parse(jsonParser));
        }
        instance.list = items;
      } else {
        instance.list = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      instance.num = jsonParser.getIntValue();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OrderOutTakingListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<OrderOutTakingListData.ListItem> items = object.list;
    if (items != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (OrderOutTakingListData.ListItem item : items) {
        // Null entries are dropped on output, so a parsed list holding nulls is written back
        // shorter.
        if (item != null) {
          listItemMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    // num is a primitive and is always written, as 0 when the key was absent on input.
    jsonGenerator.writeNumberField("num", object.num);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
