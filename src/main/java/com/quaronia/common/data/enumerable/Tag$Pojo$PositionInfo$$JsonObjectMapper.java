/*
 * Reads and writes the position_info object of a tag: nine doubles giving the picture's size,
 * position and rotation and the text box's offset and size. parse uses the same token walk as the
 * other mappers here and hands each value to parseField. serialize writes every field
 * unconditionally, so a PositionInfo that was never filled in is written as nine zeros.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Tag$Pojo$PositionInfo$$JsonObjectMapper extends JsonMapper<Tag.Pojo.PositionInfo> {

  @Override
  public Tag.Pojo.PositionInfo parse(JsonParser jsonParser) throws IOException {
    Tag.Pojo.PositionInfo instance = new Tag.Pojo.PositionInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, JSON null included, returns null; Tag.Pojo.positionInfo then
    // stays null and Tag.valueOf keeps its zero geometry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips arrays or objects under unknown keys so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Tag.Pojo.PositionInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic_height".equals(fieldName)) {
      // getValueAsDouble also accepts numeric strings, so "12.5" becomes 12.5, and it returns 0.0
      // for values it cannot convert instead of failing.
      instance.pic_height = jsonParser.getValueAsDouble();
    } else if ("pic_width".equals(fieldName)) {
      instance.pic_width = jsonParser.getValueAsDouble();
    } else if ("pic_x".equals(fieldName)) {
      instance.pic_x = jsonParser.getValueAsDouble();
    } else if ("pic_y".equals(fieldName)) {
      instance.pic_y = jsonParser.getValueAsDouble();
    } else if ("rotate_angle".equals(fieldName)) {
      instance.rotate_angle = jsonParser.getValueAsDouble();
    } else if ("txt_box_height".equals(fieldName)) {
      instance.txt_box_height = jsonParser.getValueAsDouble();
    } else if ("txt_box_width".equals(fieldName)) {
      instance.txt_box_width = jsonParser.getValueAsDouble();
    } else if ("txt_box_x".equals(fieldName)) {
      instance.txt_box_x = jsonParser.getValueAsDouble();
    } else if ("txt_box_y".equals(fieldName)) {
      instance.txt_box_y = jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(Tag.Pojo.PositionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in alphabetical order, but parse accepts them in any order.
    jsonGenerator.writeNumberField("pic_height", object.pic_height);
    jsonGenerator.writeNumberField("pic_width", object.pic_width);
    jsonGenerator.writeNumberField("pic_x", object.pic_x);
    jsonGenerator.writeNumberField("pic_y", object.pic_y);
    jsonGenerator.writeNumberField("rotate_angle", object.rotate_angle);
    jsonGenerator.writeNumberField("txt_box_height", object.txt_box_height);
    jsonGenerator.writeNumberField("txt_box_width", object.txt_box_width);
    jsonGenerator.writeNumberField("txt_box_x", object.txt_box_x);
    jsonGenerator.writeNumberField("txt_box_y", object.txt_box_y);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
