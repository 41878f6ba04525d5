/*
 * Reads and writes the three string fields of GrowthCodeData.ButtonInfo as a flat JSON object,
 * with bg_color and ft_color mapped to bgColor and ftColor. Other field names are ignored when
 * parsing.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GrowthCodeData$ButtonInfo$$JsonObjectMapper extends JsonMapper<GrowthCodeData.ButtonInfo> {
  @Override
  public GrowthCodeData.ButtonInfo parse(JsonParser jsonParser) throws IOException {
    GrowthCodeData.ButtonInfo instance = new GrowthCodeData.ButtonInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null, gives a null ButtonInfo, so the holder's button stays
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      // parseField ignores unknown names, and skipChildren then drops any object or array under
      // them, so the loop resumes at the next field name.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GrowthCodeData.ButtonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("ft_color".equals(fieldName)) {
      instance.ftColor = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GrowthCodeData.ButtonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the fields go into an object that the caller has already
    // opened. Only non-null strings are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    if (object.ftColor != null) {
      jsonGenerator.writeStringField("ft_color", object.ftColor);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
