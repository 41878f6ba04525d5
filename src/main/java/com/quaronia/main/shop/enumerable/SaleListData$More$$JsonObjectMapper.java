/*
 * Maps the more block's link_url and name strings to and from JSON. Unknown keys are passed over,
 * since parseField has no fallback branch. Null strings are left out when writing, so a More with
 * both fields null writes as {}.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SaleListData$More$$JsonObjectMapper extends JsonMapper<SaleListData.More> {

  @Override
  public SaleListData.More parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SaleListData.More instance = new SaleListData.More();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // This null is what leaves SaleListData.more null when the more key holds null or an array.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array under an ignored key so the loop stays on this object's
      // keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SaleListData.More instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("link_url".equals(fieldName)) {
      // A non-string scalar is stored as its text; null, objects and arrays give null.
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SaleListData.More object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String contentlinkUrl = object.linkUrl;
    if (contentlinkUrl != null) {
      jsonGenerator.writeStringField("link_url", contentlinkUrl);
    }

    String contentname = object.name;
    if (contentname != null) {
      jsonGenerator.writeStringField("name", contentname);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
