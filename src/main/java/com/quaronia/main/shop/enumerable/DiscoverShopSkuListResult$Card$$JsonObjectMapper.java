/*
 * Maps the Card banner entry to and from a flat JSON object holding the url and pic strings,
 * following the same parse and serialize pattern as the other mappers in this package.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class DiscoverShopSkuListResult$Card$$JsonObjectMapper extends JsonMapper<DiscoverShopSkuListResult.Card> {

  @Override
  public DiscoverShopSkuListResult.Card parse(JsonParser jsonParser) throws IOException {
    DiscoverShopSkuListResult.Card instance = new DiscoverShopSkuListResult.Card();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null; skipChildren keeps the stream aligned if it was an array.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.currentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverShopSkuListResult.Card instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored here, and parse then skips any nested value they carry;
    // getValueAsString(null) reads a number as its text and gives null for JSON null or a
    // container.
    if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DiscoverShopSkuListResult.Card object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output rather than written as JSON null.
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("", object.pic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
