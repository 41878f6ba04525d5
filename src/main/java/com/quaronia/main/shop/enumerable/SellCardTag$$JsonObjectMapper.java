/*
 * Maps SellCardTag's two public strings to and from the keys "img" and "link_url". parse checks
 * for an object, then loops over its keys and calls parseField for each one. serialize writes only
 * the non-null fields, inside a new object when writeStartAndEnd is true.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SellCardTag$$JsonObjectMapper extends JsonMapper<SellCardTag> {
  @Override
  public SellCardTag parse(JsonParser jsonParser) throws IOException {
    SellCardTag instance = new SellCardTag();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input yields null, after its contents are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under keys that parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SellCardTag instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("img".equals(fieldName)) {
      // A JSON null gives null here.
      instance.img = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SellCardTag object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.img != null) {
      jsonGenerator.writeStringField("img", object.img);
    }
    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
