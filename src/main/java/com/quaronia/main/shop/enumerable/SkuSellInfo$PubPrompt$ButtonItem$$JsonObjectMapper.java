/*
 * Maps SkuSellInfo.PubPrompt.ButtonItem, two strings text and type, to and from a JSON object. Any
 * other key is ignored.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuSellInfo$PubPrompt$ButtonItem$$JsonObjectMapper extends JsonMapper<SkuSellInfo.PubPrompt.ButtonItem> {
  /**
   * Returns null for a non-object value, which PubPrompt's button list then stores as a null
   * entry.
   */
  @Override
  public SkuSellInfo.PubPrompt.ButtonItem parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.PubPrompt.ButtonItem instance = new SkuSellInfo.PubPrompt.ButtonItem();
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
  public void parseField(SkuSellInfo.PubPrompt.ButtonItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Numbers and booleans under text or type come back as their text, while nested values give
    // null.
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  /**
   * A key is written only when its string is non-null, so the output is {} when both are null.
   */
  @Override
  public void serialize(SkuSellInfo.PubPrompt.ButtonItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
