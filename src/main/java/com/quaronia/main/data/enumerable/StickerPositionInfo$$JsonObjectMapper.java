/*
 * Maps StickerPositionInfo to and from JSON with Jackson's streaming parser and generator, in the
 * LoganSquare style. parse walks one object token by token and hands each value to parseField,
 * which copies the five picture keys onto the instance and ignores any other key. serialize always
 * writes the same five keys back, so a round trip keeps every number.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StickerPositionInfo$$JsonObjectMapper extends JsonMapper<StickerPositionInfo> {
  @Override
  public StickerPositionInfo parse(JsonParser jsonParser) throws IOException {
    StickerPositionInfo instance = new StickerPositionInfo();
    // A parser that has not been started has no current token, so it is advanced once before the
    // object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, for example a JSON null or an array, is skipped as a whole
    // and gives null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value. The skipChildren call after parseField steps over
      // any array or object value that was not consumed, so the loop always lands on the next
      // field name or the closing brace.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StickerPositionInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic_height".equals(fieldName)) {
      // A missing key leaves the field at 0, and a JSON null or a non-numeric string also reads as
      // 0.
      instance.picHeight = jsonParser.getValueAsLong(0L);
    } else if ("pic_rotation".equals(fieldName)) {
      instance.picRotation = jsonParser.getValueAsDouble(0.0);
    } else if ("pic_width".equals(fieldName)) {
      instance.picWidth = jsonParser.getValueAsLong(0L);
    } else if ("pic_x".equals(fieldName)) {
      instance.picX = jsonParser.getValueAsLong(0L);
    } else if ("pic_y".equals(fieldName)) {
      instance.picY = jsonParser.getValueAsLong(0L);
    }
  }

  @Override
  public void serialize(StickerPositionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the five fields go into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
        jsonGenerator.writeNumberField("pic_height", object.picHeight);
    jsonGenerator.writeNumberField("pic_rotation", object.picRotation);
        jsonGenerator.writeNumberField("pic_width", object.picWidth);
        jsonGenerator.writeNumberField("pic_x", object.picX);
        jsonGenerator.writeNumberField("pic_y", object.picY);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
