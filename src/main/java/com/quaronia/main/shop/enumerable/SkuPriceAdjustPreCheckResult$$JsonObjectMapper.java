/*
 * Converts SkuPriceAdjustPreCheckResult to and from JSON, where title is the only mapped key.
 * Because that field is private, parseField and serialize go through setTitle and getTitle instead
 * of the field. parse returns null for a non-object value, and the skipChildren call after each
 * key discards the nested values of keys it does not know.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuPriceAdjustPreCheckResult$$JsonObjectMapper extends JsonMapper<SkuPriceAdjustPreCheckResult> {

  @Override
  public SkuPriceAdjustPreCheckResult parse(JsonParser jp) throws IOException {
    com.quaronia.main.shop.enumerable.SkuPriceAdjustPreCheckResult instance = new com.quaronia.main.shop.enumerable.SkuPriceAdjustPreCheckResult();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.quaronia.main.shop.enumerable.SkuPriceAdjustPreCheckResult instance, String fieldName, JsonParser jp) throws IOException {
    if ("title".equals(fieldName)) {
      instance.setTitle(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(com.quaronia.main.shop.enumerable.SkuPriceAdjustPreCheckResult object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getTitle() != null) {
      // A null title yields an empty object rather than a "title": null entry.
      jgen.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
