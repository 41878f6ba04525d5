/*
 * Converts SkuBuySize.TabItem, a pair of strings under "tab" and "type", between JSON and the
 * object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuySize$TabItem$$JsonObjectMapper extends JsonMapper<SkuBuySize.TabItem> {
  /**
   * Returns null for anything but an object, so a null element in a tab_list array becomes a null
   * entry.
   */
  @Override
  public SkuBuySize.TabItem parse(JsonParser jsonParser) throws IOException {
    SkuBuySize.TabItem instance = new SkuBuySize.TabItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(SkuBuySize.TabItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // type is kept as a plain string here, and no converter turns it into an enum.
    if ("tab".equals(fieldName)) {
      instance.tab = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBuySize.TabItem object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Each string is written only when non-null.
    if (object.tab != null) {
      generator.writeStringField("tab", object.tab);
    }
    if (object.type != null) {
      generator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
