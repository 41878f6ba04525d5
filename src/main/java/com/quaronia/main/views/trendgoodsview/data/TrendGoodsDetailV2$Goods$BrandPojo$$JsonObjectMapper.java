/*
 * Maps the brand record Goods.BrandPojo, with its id, name and type, to and from JSON using the
 * same field-by-field parse loop as the other mappers here. Unknown fields are skipped, and
 * serialize mirrors parseField's three names.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TrendGoodsDetailV2$Goods$BrandPojo$$JsonObjectMapper extends JsonMapper<TrendGoodsDetailV2.Goods.BrandPojo> {
  @Override
  public TrendGoodsDetailV2.Goods.BrandPojo parse(JsonParser jsonParser) throws IOException {
    TrendGoodsDetailV2.Goods.BrandPojo instance = new TrendGoodsDetailV2.Goods.BrandPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Anything but an object, including a JSON null, yields null rather than an empty BrandPojo.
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
  public void parseField(TrendGoodsDetailV2.Goods.BrandPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A null or non-numeric id becomes 0L.
      instance.id = jsonParser.getValueAsLong(0L);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TrendGoodsDetailV2.Goods.BrandPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is a primitive and is always written, while name and type are left out when null; a
    // BrandPojo parsed from {"id":3} serializes back to {"id":3}.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
