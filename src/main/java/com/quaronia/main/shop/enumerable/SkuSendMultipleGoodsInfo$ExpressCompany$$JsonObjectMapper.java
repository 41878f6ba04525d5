/*
 * Maps ExpressCompany, a pair of id and name strings, to and from a JSON object. The parent mapper
 * calls parse once per array element, and calls serialize with writeStartAndEnd set to true once
 * per non-null list entry.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuSendMultipleGoodsInfo$ExpressCompany$$JsonObjectMapper extends JsonMapper<SkuSendMultipleGoodsInfo.ExpressCompany> {
  @Override
  public SkuSendMultipleGoodsInfo.ExpressCompany parse(JsonParser jsonParser) throws IOException {
    SkuSendMultipleGoodsInfo.ExpressCompany instance = new SkuSendMultipleGoodsInfo.ExpressCompany();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An element that is not an object, for example a null inside the express_company array,
    // returns null here and becomes a null list entry.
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
  public void parseField(SkuSendMultipleGoodsInfo.ExpressCompany instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A numeric id such as 42 is read as "42", so the field stays a String whatever scalar type
      // the JSON uses, and JSON null leaves it null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSendMultipleGoodsInfo.ExpressCompany object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only non-null strings are written, so an instance with both fields null becomes {}.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
