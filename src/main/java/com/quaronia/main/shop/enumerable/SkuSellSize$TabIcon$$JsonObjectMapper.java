/*
 * Reads and writes SkuSellSize.TabIcon, an icon string with integer width and height, as a flat
 * JSON object. parse checks for an object, then parseField sets each known key, and other keys are
 * skipped. serialize always writes height and width, and writes icon only when it is non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuSellSize$TabIcon$$JsonObjectMapper extends JsonMapper<SkuSellSize.TabIcon> {
  @Override
  public SkuSellSize.TabIcon parse(JsonParser jsonParser) throws IOException {
    SkuSellSize.TabIcon instance = new SkuSellSize.TabIcon();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Any non-object value, including JSON null, produces a null TabIcon after its children are
      // skipped.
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
  public void parseField(SkuSellSize.TabIcon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // getValueAsInt coerces numeric text and defaults to 0, so "height": "24" gives 24 and
      // "height": null gives 0.
      instance.height = jsonParser.getValueAsInt();
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SkuSellSize.TabIcon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Because both sizes are always written, an icon parsed without them serializes them as 0.
    jsonGenerator.writeNumberField("height", object.height);
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
