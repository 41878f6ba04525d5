/*
 * Maps the AverageInfo JSON object to and from its Java form. parse steps through the keys and
 * lets parseField store each value, and serialize writes back the non-null fields. The one
 * collection, the tips string list, is handled element by element in both directions.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.List;

public final class PromiseSellApplyDetailData$AverageInfo$$JsonObjectMapper extends JsonMapper<PromiseSellApplyDetailData.AverageInfo> {

  @Override
  public PromiseSellApplyDetailData.AverageInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    PromiseSellApplyDetailData.AverageInfo instance = new PromiseSellApplyDetailData.AverageInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object value, which leaves the parent's averageInfo null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellApplyDetailData.AverageInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("placeholder".equals(fieldName)) {
      instance.placeholder = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // price is kept as the received text. A numeric JSON value such as 150 becomes "150", and
      // the bean's getPrice converts it to an int.
      instance.price = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      // Only an array sets tips; any other value, JSON null included, sets it to null. Each
      // element goes through getValueAsString(null), so ["a", null] gives a two-entry list whose
      // second entry is null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<String> collection1 = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.tips = collection1;
      } else {
        instance.tips = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellApplyDetailData.AverageInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.placeholder != null) {
      jsonGenerator.writeStringField("placeholder", object.placeholder);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    List<String> lista = object.tips;
    // An empty list is still written as an empty tips array, while a null list omits the key.
    if (lista != null) {
      jsonGenerator.writeFieldName("tips");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so writing ["a", null] and reading it back yields only ["a"].
      for (String listItemElement : lista) {
        if (listItemElement != null) {
          jsonGenerator.writeString(listItemElement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
