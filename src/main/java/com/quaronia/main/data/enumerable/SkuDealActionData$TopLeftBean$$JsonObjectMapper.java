/*
 * Maps TopLeftBean to and from a JSON object holding the string keys "link_url" and "text". parse
 * dispatches each key to parseField, and serialize writes only the non-null fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDealActionData$TopLeftBean$$JsonObjectMapper extends JsonMapper<SkuDealActionData.TopLeftBean> {
  @Override
  public SkuDealActionData.TopLeftBean parse(JsonParser jsonParser) throws IOException {
    SkuDealActionData.TopLeftBean instance = new SkuDealActionData.TopLeftBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread nested value so the next step reaches a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDealActionData.TopLeftBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link_url".equals(fieldName)) {
      // Scalars are coerced to text. JSON null, objects and arrays leave null.
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDealActionData.TopLeftBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields omit their key on output.
    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
