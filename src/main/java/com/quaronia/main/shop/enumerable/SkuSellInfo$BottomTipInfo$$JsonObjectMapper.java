/*
 * Maps SkuSellInfo.BottomTipInfo to and from a flat JSON object of four string fields:
 * button_link, button_text, content and title. No nested mappers or converters are involved.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuSellInfo$BottomTipInfo$$JsonObjectMapper extends JsonMapper<SkuSellInfo.BottomTipInfo> {
  /**
   * Returns null for anything but an object. Otherwise it fills the four strings from their
   * matching keys and skips every other key, nested values included.
   */
  @Override
  public SkuSellInfo.BottomTipInfo parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.BottomTipInfo instance = new SkuSellInfo.BottomTipInfo();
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
  public void parseField(SkuSellInfo.BottomTipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Plain else-if dispatch. A key matching none of the four is left for skipChildren in parse.
    if ("button_link".equals(fieldName)) {
      // A nested object or array under a known key becomes null through getValueAsString's
      // default, and parse then skips over it.
      instance.buttonLink = jsonParser.getValueAsString(null);
    } else if ("button_text".equals(fieldName)) {
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Each string is written only when non-null. With all four null and writeStartAndEnd true, the
   * output is {}.
   */
  @Override
  public void serialize(SkuSellInfo.BottomTipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.buttonLink != null) {
      jsonGenerator.writeStringField("button_link", object.buttonLink);
    }

    if (object.buttonText != null) {
      jsonGenerator.writeStringField("button_text", object.buttonText);
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
