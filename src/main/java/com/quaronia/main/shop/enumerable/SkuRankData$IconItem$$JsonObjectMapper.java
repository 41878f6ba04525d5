/*
 * Maps SkuRankData.IconItem to and from a flat JSON object with three string keys: "background",
 * "text" and "color". parse requires an opening object and returns null for any other value. Each
 * key's value is read by parseField, and unknown keys are dropped. serialize writes the non-null
 * fields in the order background, text, color.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuRankData$IconItem$$JsonObjectMapper extends JsonMapper<SkuRankData.IconItem> {
  @Override
  public SkuRankData.IconItem parse(JsonParser jsonParser) throws IOException {
    SkuRankData.IconItem instance = new SkuRankData.IconItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example "title_icon": "x" inside a RankItem, is skipped and yields
    // null, so the enclosing RankItem gets a null titleIcon.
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
  public void parseField(SkuRankData.IconItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A repeated key overwrites the earlier value, so the last "background" in the object wins.
    if ("background".equals(fieldName)) {
      instance.background = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuRankData.IconItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lbackground = object.background;
    if (lbackground != null) {
      jsonGenerator.writeStringField("background", lbackground);
    }

    String ltext = object.text;
    if (ltext != null) {
      jsonGenerator.writeStringField("text", ltext);
    }

    String lcolor = object.color;
    if (lcolor != null) {
      jsonGenerator.writeStringField("color", lcolor);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
