/*
 * Converts StickerPositionInfo to and from JSON with the Jackson streaming API. parse checks that
 * the value is an object and loops over its keys, passing each to parseField, which fills the one
 * matching field and ignores the rest. serialize writes all five numeric keys every time.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StickerPositionInfo$$JsonObjectMapper extends JsonMapper<StickerPositionInfo> {

  @Override
  public StickerPositionInfo parse(JsonParser jsonParser) throws IOException {
    StickerPositionInfo object = new StickerPositionInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and returns null instead of a default position.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StickerPositionInfo object, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("pic_height".equals(fieldName)) {
      // The size and offset keys are read as long; a value that cannot be read as a number gives
      // 0.
      object.picHeight = jsonParser.getValueAsLong();
    } else if ("pic_rotation".equals(fieldName)) {
      // Rotation is the only key kept as a double.
      object.picRotation = jsonParser.getValueAsDouble();
    } else if ("pic_width".equals(fieldName)) {
      object.picWidth = jsonParser.getValueAsLong();
    } else if ("pic_x".equals(fieldName)) {
      object.picX = jsonParser.getValueAsLong();
    } else if ("pic_y".equals(fieldName)) {
      object.picY = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(StickerPositionInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // With false the fields are written into an object the caller has already opened.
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
