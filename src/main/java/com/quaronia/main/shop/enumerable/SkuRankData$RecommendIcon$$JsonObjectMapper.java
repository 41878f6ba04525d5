/*
 * Maps SkuRankData.RecommendIcon to and from a JSON object with the string keys "bg_color", "desc"
 * and "font_color". parse accepts only an object, returning null for anything else, and routes
 * each key's value through parseField. serialize writes the three fields back under the same keys
 * and leaves out any that are null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuRankData$RecommendIcon$$JsonObjectMapper extends JsonMapper<SkuRankData.RecommendIcon> {
  @Override
  public SkuRankData.RecommendIcon parse(JsonParser jsonParser) throws IOException {
    SkuRankData.RecommendIcon instance = new SkuRankData.RecommendIcon();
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
  public void parseField(SkuRankData.RecommendIcon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, so a repeated "bg_color": null clears
      // the value read earlier.
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("font_color".equals(fieldName)) {
      instance.fontColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuRankData.RecommendIcon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // A caller embedding these fields in an enclosing object passes false. RankItem passes true
    // after writing the "recommend_icon" name.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lbgColor = object.bgColor;
    if (lbgColor != null) {
      jsonGenerator.writeStringField("bg_color", lbgColor);
    }

    String ldesc = object.desc;
    if (ldesc != null) {
      jsonGenerator.writeStringField("desc", ldesc);
    }

    String lfontColor = object.fontColor;
    if (lfontColor != null) {
      jsonGenerator.writeStringField("font_color", lfontColor);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
