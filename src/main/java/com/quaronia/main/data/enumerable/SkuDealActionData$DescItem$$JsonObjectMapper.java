/*
 * Maps DescItem to and from a JSON object with the string keys "price" and "title". parse loops
 * over the keys, calls parseField for each, and then skips any nested structure. serialize writes
 * only the non-null fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDealActionData$DescItem$$JsonObjectMapper extends JsonMapper<SkuDealActionData.DescItem> {
  @Override
  public SkuDealActionData.DescItem parse(JsonParser jsonParser) throws IOException {
    SkuDealActionData.DescItem instance = new SkuDealActionData.DescItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A "price" given as an object or array is stepped over here, which keeps the loop on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDealActionData.DescItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("price".equals(fieldName)) {
      // Numbers and booleans come back as their text, e.g. 12.5 becomes "12.5". JSON null, objects
      // and arrays give null.
      instance.price = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDealActionData.DescItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each key is written only when its field is non-null.
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
