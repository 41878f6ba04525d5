/*
 * Converts TradeDynamic.GoodInfo to and from JSON. parse uses the same field loop as the
 * TradeDynamic mapper but has no completion hook, and parseField matches six scalar keys.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TradeDynamic$GoodInfo$$JsonObjectMapper extends JsonMapper<TradeDynamic.GoodInfo> {

  @Override
  public TradeDynamic.GoodInfo parse(JsonParser jsonParser) throws IOException {
    TradeDynamic.GoodInfo instance = new TradeDynamic.GoodInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null, so a JSON null goods_info leaves TradeDynamic.goodInfo null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested value of an unknown key, or of a known key that holds an object instead
      // of a scalar.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TradeDynamic.GoodInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("detail_url".equals(fieldName)) {
      instance.detailUrl = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getLongValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // price here is a single string, unlike TradeDynamic.price, which holds the tips_list
      // entries.
      instance.price = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TradeDynamic.GoodInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.detailUrl != null) {
      jsonGenerator.writeStringField("detail_url", object.detailUrl);
    }
    // id is always written, so a GoodInfo that never had an id parses back with 0; null strings
    // are left out.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
