/*
 * Maps SkuDealData.DetailItem, a pair of title and value strings, to and from JSON; parseField
 * reads each key, and serialize writes each one back only when it is non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDealData$DetailItem$$JsonObjectMapper extends JsonMapper<SkuDealData.DetailItem> {
  @Override
  public SkuDealData.DetailItem parse(JsonParser jsonParser) throws IOException {
    SkuDealData.DetailItem instance = new SkuDealData.DetailItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value gives null, which the enclosing detail_list keeps as a
    // null entry.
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
  public void parseField(SkuDealData.DetailItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      // A scalar becomes its text, so a number 3.5 is stored as "3.5"; JSON null stays null.
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDealData.DetailItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are omitted, so an item with both fields null is written as {} when
    // writeStartAndEnd is true.
    String lslist = object.title;
    if (lslist != null) {
      jsonGenerator.writeStringField("title", lslist);
    }

    String lslist2 = object.value;
    if (lslist2 != null) {
      jsonGenerator.writeStringField("value", lslist2);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
