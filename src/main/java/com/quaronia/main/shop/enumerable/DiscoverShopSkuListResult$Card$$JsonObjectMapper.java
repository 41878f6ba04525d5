package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonReader;
import unnamed.JsonToken;
import unnamed.JsonWriter;

public final class DiscoverShopSkuListResult$Card$$JsonObjectMapper extends JsonMapper<DiscoverShopSkuListResult.Card> {

  @Override
  public DiscoverShopSkuListResult.Card parse(JsonReader jsonParser) throws IOException {
    DiscoverShopSkuListResult.Card instance = new DiscoverShopSkuListResult.Card();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(DiscoverShopSkuListResult.Card instance, String fieldName, JsonReader jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      instance.url = jsonParser.valueAsString(null);
    } else if ("".equals(fieldName)) {
      instance.pic = jsonParser.valueAsString(null);
    }
  }

  @Override
  public void serialize(DiscoverShopSkuListResult.Card object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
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
