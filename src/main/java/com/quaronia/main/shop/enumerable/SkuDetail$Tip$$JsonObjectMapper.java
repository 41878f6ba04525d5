/*
 * Maps SkuDetail.Tip to and from JSON; it holds a description and a link as text. parse checks for
 * an object and passes each key to parseField, and serialize writes each field only when it is
 * set.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$Tip$$JsonObjectMapper extends JsonMapper<SkuDetail.Tip> {
  @Override
  public SkuDetail.Tip parse(JsonParser jsonParser) throws IOException {
    SkuDetail.Tip instance = new SkuDetail.Tip();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or array is skipped here and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content under keys other than "desc" and "link_url".
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.Tip instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // getValueAsString keeps scalars as text, so true becomes "true", and gives null for a JSON
      // null.
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.Tip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the fields are written into an object that the caller manages.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }

    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
