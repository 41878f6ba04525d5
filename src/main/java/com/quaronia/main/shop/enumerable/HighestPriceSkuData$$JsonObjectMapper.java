/*
 * Converts HighestPriceSkuData to and from JSON for LoganSquare. Each element of the "list" array
 * goes to the ListBean mapper, and every key other than "list" and "title" goes to the mapper of
 * the base class BaseNextKeyListPojo. serialize mirrors this: it writes the list and the title,
 * then lets the base mapper add its keys into the same object.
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

public final class HighestPriceSkuData$$JsonObjectMapper extends JsonMapper<HighestPriceSkuData> {
  /**
   * Both mappers are looked up once, when this class loads, and are shared by all calls.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<HighestPriceSkuData.ListBean> COM_NICE_MAIN_SHOP_ENUMERABLE_HIGHESTPRICESKUDATA_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HighestPriceSkuData.ListBean.class);

  @Override
  public HighestPriceSkuData parse(JsonParser jsonParser) throws IOException {
    HighestPriceSkuData instance = new HighestPriceSkuData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps to its value, lets parseField consume it, then skips any nested
    // structure left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HighestPriceSkuData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Only an array builds a list; any other value, JSON null included, sets the list to null.
      // Non-object elements come back null from the item mapper and are still added, so [{...},
      // null] gives two entries, the second null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HighestPriceSkuData.ListBean> collection1 = new ArrayList<HighestPriceSkuData.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          HighestPriceSkuData.ListBean item1;
          item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_HIGHESTPRICESKUDATA_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setList(collection1);
      } else {
        instance.setList(null);
      }
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HighestPriceSkuData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HighestPriceSkuData.ListBean> lslist = object.getList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (HighestPriceSkuData.ListBean lslistElement : lslist) {
        // Null entries are dropped here, so a parsed list of two entries with one null is written
        // as a one-element array.
        if (lslistElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_HIGHESTPRICESKUDATA_LISTBEAN__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    // Passing false keeps the base mapper from opening or closing an object, so its fields land
    // inside this one before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
