/*
 * Converts purchase-list JSON to and from MyPurchaseListData. It reads "num_list" and "list"
 * itself and hands every other key to the parent type's mapper, so inherited paging fields land on
 * the same instance. parse walks the object key by key and passes each value to parseField.
 * serialize writes this class's keys first and then the parent's fields inside the same braces.
 * Counters and orders go through the shared static mappers for NumListBean and Order.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyPurchaseListData$$JsonObjectMapper extends JsonMapper<MyPurchaseListData> {
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<MyPurchaseListData.Order> orderMapper = LoganSquare.mapperFor(MyPurchaseListData.Order.class);
  private static final JsonMapper<MyPurchaseListData.NumListBean> numListBeanMapper = LoganSquare.mapperFor(MyPurchaseListData.NumListBean.class);

  @Override
  public MyPurchaseListData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    MyPurchaseListData instance = new MyPurchaseListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, including JSON null, gives null after skipping its
    // contents, so callers get no object rather than an empty one.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, such as the value of an
      // unknown key. After a nested mapper has consumed its object, the parser sits on END_OBJECT
      // and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyPurchaseListData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("num_list".equals(fieldName)) {
      instance.numList = numListBeanMapper.parse(jsonParser);
    } else if("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyPurchaseListData.Order> list = new ArrayList<MyPurchaseListData.Order>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MyPurchaseListData.Order item;
            item = orderMapper.parse(jsonParser);

          // A null array entry parses to null and is kept, so [null, {...}] gives a two-element
          // list.
          list.add(item);
        }
        instance.orders = list;
      } else {
        // A value that is not an array, e.g. "list": null, sets orders to null rather than to an
        // empty list.
        instance.orders = null;
      }
    } else {
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MyPurchaseListData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.numList != null) {
      jsonGenerator.writeFieldName("num_list");
      numListBeanMapper.serialize(object.numList, jsonGenerator, true);
    }

    List<MyPurchaseListData.Order> lstOrder = object.orders;
    if (lstOrder != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (MyPurchaseListData.Order element : lstOrder) {
        // Null orders are dropped on write, so a list read from [null, {...}] writes back with one
        // element.
        if (element != null) {
            orderMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write its fields into this object instead of opening a second
    // one.
    baseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
