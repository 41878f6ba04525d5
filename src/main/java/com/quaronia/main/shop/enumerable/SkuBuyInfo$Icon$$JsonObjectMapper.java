/*
 * Maps one entry of icon_list to an Icon holding two strings, content and icon_url. parse checks
 * for an object, then passes each key to parseField, which ignores anything else. serialize writes
 * the non-null strings back under the same keys. The parent mapper calls it once per array
 * element.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuyInfo$Icon$$JsonObjectMapper extends JsonMapper<SkuBuyInfo.Icon> {

  @Override
  public SkuBuyInfo.Icon parse(JsonParser jsonParser) throws IOException {
    SkuBuyInfo.Icon instance = new SkuBuyInfo.Icon();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When an array element is not an object, this returns null, and the parent still adds that
    // null to its list.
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
  public void parseField(SkuBuyInfo.Icon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
        instance.content = jsonParser.getValueAsString(null);
    }else if ("icon_url".equals(fieldName)) {
        // icon_url is kept as the raw string; it is not checked or parsed as a URL here.
        instance.iconUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBuyInfo.Icon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Absent or null strings produce no key, so an Icon with both fields null serializes as an
    // empty object.
    if (object.content != null) {
        jsonGenerator.writeStringField("content", object.content);
    }
    if (object.iconUrl != null) {
        jsonGenerator.writeStringField("icon_url", object.iconUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
