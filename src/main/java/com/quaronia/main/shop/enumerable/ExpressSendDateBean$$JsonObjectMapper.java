/*
 * Converts ExpressSendDateBean to and from JSON. Its only key is list, an array of ListBean
 * objects whose parsing and writing go to the ListBean mapper. parse walks one object, sends each
 * key to parseField and skips anything it does not recognise. serialize writes the array whenever
 * the list is non-null.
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

public final class ExpressSendDateBean$$JsonObjectMapper extends JsonMapper<ExpressSendDateBean> {
  /**
   * Fetched once and shared by all calls. It in turn uses its own mapper for the nested item_list.
   */
  private static final JsonMapper<ExpressSendDateBean.ListBean> listBeanMapper = LoganSquare.mapperFor(ExpressSendDateBean.ListBean.class);

  @Override
  public ExpressSendDateBean parse(JsonParser jsonParser) throws IOException {
    ExpressSendDateBean instance = new ExpressSendDateBean();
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
  public void parseField(ExpressSendDateBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Any value other than an array, such as "list": null or a string, leaves list null rather
      // than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ExpressSendDateBean.ListBean> listBeans = new ArrayList<ExpressSendDateBean.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for a non-object element, and that null is kept in the
          // list.
          ExpressSendDateBean.ListBean listBean = listBeanMapper.parse(jsonParser);
          listBeans.add(listBean);
        }
        instance.list = listBeans;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(ExpressSendDateBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ExpressSendDateBean.ListBean> list = object.list;
    // An empty but non-null list still writes "list": [], while a null list omits the key.
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ExpressSendDateBean.ListBean element : list) {
        // Null entries are skipped instead of being written as JSON null.
        if (element != null) {
          listBeanMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
