/*
 * Converts OrderReceiveListData to and from JSON with Jackson's streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse walks the top-level object key by key and hands
 * each value to parseField. parseField fills the six fields declared on OrderReceiveListData and
 * passes every other key to the BaseRespData mapper. Items of "list" are built and written by the
 * OrderReceiveListItemData mapper. serialize writes the same keys back, then lets the BaseRespData
 * mapper add its own fields inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.data.enumerable.OrderReceiveListData.OrderReceiveListItemData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OrderReceiveListData$$JsonObjectMapper extends JsonMapper<OrderReceiveListData> {
  /**
   * Handles keys that belong to BaseRespData: the leftovers during parsing, and the inherited
   * fields appended during serialize.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<OrderReceiveListItemData> COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVELISTDATA_ORDERRECEIVELISTITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderReceiveListItemData.class);

  @Override
  public OrderReceiveListData parse(JsonParser jsonParser) throws IOException {
    OrderReceiveListData instance = new OrderReceiveListData();
    // A parser that has not been advanced yet has no current token, so step onto the first one
    // before the START_OBJECT check looks at it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or a string, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops any nested object or array that parseField left unread, such as an unknown key
      // holding an object, so the next nextToken lands on a field name. After a scalar or a fully
      // read list this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderReceiveListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("search_default_text".equals(fieldName)) {
      // Key and field names differ here: search_default_text fills emptyText and nextkey fills
      // next. getValueAsString(null) returns text for strings, numbers and booleans, and null for
      // JSON null or a container.
      instance.emptyText = jsonParser.getValueAsString(null);
    } else if ("input_text".equals(fieldName)) {
      instance.inputText = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A "list" value that is not an array, for example null, leaves list null rather than empty.
      // Each element goes through the item mapper, so a null element is stored as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OrderReceiveListItemData> list = new ArrayList<OrderReceiveListItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVELISTDATA_ORDERRECEIVELISTITEMDATA__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("list_title".equals(fieldName)) {
      instance.listTitle = jsonParser.getValueAsString(null);
    } else if ("nextkey".equals(fieldName)) {
      instance.next = jsonParser.getValueAsString(null);
    } else if ("search_title".equals(fieldName)) {
      instance.searchTitle = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OrderReceiveListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.emptyText != null) {
      jsonGenerator.writeStringField("search_default_text", object.emptyText);
    }
    if (object.inputText != null) {
      jsonGenerator.writeStringField("input_text", object.inputText);
    }
    List<OrderReceiveListItemData> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (OrderReceiveListItemData lslistItem : lslist) {
        // Null entries are left out, so a list that was read with null elements is written back
        // shorter.
        if (lslistItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVELISTDATA_ORDERRECEIVELISTITEMDATA__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.listTitle != null) {
      jsonGenerator.writeStringField("list_title", object.listTitle);
    }
    if (object.next != null) {
      jsonGenerator.writeStringField("nextkey", object.next);
    }
    if (object.searchTitle != null) {
      jsonGenerator.writeStringField("search_title", object.searchTitle);
    }
    // Passing false puts BaseRespData's fields inside the object opened above; this call has to
    // come before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
