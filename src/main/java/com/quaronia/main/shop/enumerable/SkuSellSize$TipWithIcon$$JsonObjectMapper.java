/*
 * Reads and writes SkuSellSize.TipWithIcon, four string fields, as a flat JSON object. parse
 * returns null unless the current token starts an object, then passes each key to parseField; the
 * skipChildren after each field steps over values under unknown keys. serialize writes each field
 * only when it is non-null, so a JSON null and a missing key both read back as null and are both
 * omitted on output.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuSellSize$TipWithIcon$$JsonObjectMapper extends JsonMapper<SkuSellSize.TipWithIcon> {
  @Override
  public SkuSellSize.TipWithIcon parse(JsonParser jsonParser) throws IOException {
    SkuSellSize.TipWithIcon instance = new SkuSellSize.TipWithIcon();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or an array in place of the tip produces null rather than an empty tip.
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
  public void parseField(SkuSellSize.TipWithIcon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // getValueAsString(null) turns numbers into text, so "content": 5 gives "5", and a JSON null
      // gives null.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("icon_url".equals(fieldName)) {
      instance.iconUrl = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSellSize.TipWithIcon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Nothing is written for null fields, so a tip with all four fields null serializes as an
    // empty object.
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.iconUrl != null) {
      jsonGenerator.writeStringField("icon_url", object.iconUrl);
    }
    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
