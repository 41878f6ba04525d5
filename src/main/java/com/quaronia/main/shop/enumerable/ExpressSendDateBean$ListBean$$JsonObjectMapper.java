/*
 * Converts ExpressSendDateBean.ListBean to and from JSON, reading its name and its item_list array
 * and ignoring other keys. Each item_list element is parsed and written by the shared ItemListBean
 * mapper, so this mapper sits between the top-level bean mapper and the item mapper. The checked
 * flag has no JSON key and is neither read nor written here.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExpressSendDateBean$ListBean$$JsonObjectMapper extends JsonMapper<ExpressSendDateBean.ListBean> {
  private static final JsonMapper<ExpressSendDateBean.ListBean.ItemListBean> itemListBeanMapper = LoganSquare.mapperFor(ExpressSendDateBean.ListBean.ItemListBean.class);

  @Override
  public ExpressSendDateBean.ListBean parse(JsonParser jsonParser) throws IOException {
    ExpressSendDateBean.ListBean instance = new ExpressSendDateBean.ListBean();
    // Advances only when no token is current yet. When called for each array element, the parser
    // is already on that element's START_OBJECT.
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
      // After item_list the parser is on END_ARRAY, where this does nothing. For unknown nested
      // values it skips to their end.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExpressSendDateBean.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("item_list".equals(fieldName)) {
      // A non-array value leaves itemList null, while an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ExpressSendDateBean.ListBean.ItemListBean> itemListBeans = new ArrayList<ExpressSendDateBean.ListBean.ItemListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ExpressSendDateBean.ListBean.ItemListBean itemListBean = itemListBeanMapper.parse(jsonParser);
          itemListBeans.add(itemListBean);
        }
        instance.itemList = itemListBeans;
      } else {
        instance.itemList = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ExpressSendDateBean.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ExpressSendDateBean.ListBean.ItemListBean> itemList = object.itemList;
    if (itemList != null) {
      jsonGenerator.writeFieldName("item_list");
      jsonGenerator.writeStartArray();
      for (ExpressSendDateBean.ListBean.ItemListBean element : itemList) {
        // Null items are dropped, so the written array can be shorter than itemList.
        if (element != null) {
          itemListBeanMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // name is left out when null, so it is read back as null.
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
