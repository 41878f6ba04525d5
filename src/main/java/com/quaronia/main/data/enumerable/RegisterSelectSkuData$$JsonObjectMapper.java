/*
 * Reads a RegisterSelectSkuData object from JSON and writes it back. The object holds three
 * strings, two ints from "max_chosen" and "min_chosen", and a "goods_list" array whose elements go
 * to the RegisterSelectSkuItem mapper. Keys not listed in parseField are skipped. serialize writes
 * the strings and the list only when they are non-null, but always writes both counts.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RegisterSelectSkuData$$JsonObjectMapper extends JsonMapper<RegisterSelectSkuData> {
  /**
   * Fetched once when the class loads and used for both reading and writing items.
   */
  private static final JsonMapper<RegisterSelectSkuItem> COM_NICE_MAIN_DATA_ENUMERABLE_REGISTERSELECTSKUITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegisterSelectSkuItem.class);

  @Override
  public RegisterSelectSkuData parse(JsonParser jsonParser) throws IOException {
    RegisterSelectSkuData instance = new RegisterSelectSkuData();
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
      // Moves past an object or array under a key parseField ignores, so an unknown nested value
      // is never read as the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegisterSelectSkuData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alert".equals(fieldName)) {
      instance.alert = jsonParser.getValueAsString(null);
    } else if ("max_chosen".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "3" into 3, and gives 0 for null or for text
      // it cannot read.
      instance.maxCount = jsonParser.getValueAsInt();
    } else if ("min_chosen".equals(fieldName)) {
      instance.minCount = jsonParser.getValueAsInt();
    } else if ("goods_list".equals(fieldName)) {
      // A non-array value leaves skuList null, while an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<RegisterSelectSkuItem> list = new ArrayList<RegisterSelectSkuItem>();
          RegisterSelectSkuItem item;
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              // Null elements are kept in the list as null.
              item = COM_NICE_MAIN_DATA_ENUMERABLE_REGISTERSELECTSKUITEM__JSONOBJECTMAPPER.parse(jsonParser);
              list.add(item);
          }
          instance.skuList = list;
      } else {
          instance.skuList = null;
      }
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RegisterSelectSkuData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.alert != null) {
      jsonGenerator.writeStringField("alert", object.alert);
    }
    // Both counts are written on every call, so a missing count round-trips as 0.
    jsonGenerator.writeNumberField("max_chosen", object.maxCount);
    jsonGenerator.writeNumberField("min_chosen", object.minCount);
    List<RegisterSelectSkuItem> skuList = object.skuList;
    if (skuList != null) {
      jsonGenerator.writeFieldName("goods_list");
      jsonGenerator.writeStartArray();
      for (RegisterSelectSkuItem item : skuList) {
        // Null items are left out of the written array.
        if (item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_REGISTERSELECTSKUITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
