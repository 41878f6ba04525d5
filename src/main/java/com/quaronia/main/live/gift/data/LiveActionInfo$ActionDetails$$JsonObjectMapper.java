/*
 * Reads and writes one ActionDetails as a JSON object. Both color keys pass through
 * ColorConverter, and "font_style" passes through the nested FontStyleConverter, each shared as
 * one static instance. The two font sizes are read as doubles and narrowed to float. parse checks
 * that it stands on an object and dispatches each key to parseField. serialize writes colors,
 * sizes and style every time, and the two content strings only when they are not null.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.ColorConverter;

import java.io.IOException;

public final class LiveActionInfo$ActionDetails$$JsonObjectMapper extends JsonMapper<LiveActionInfo.ActionDetails> {
  protected static final LiveActionInfo.FontStyleConverter FONTSTYLECONVERTER = new LiveActionInfo.FontStyleConverter();
  protected static final ColorConverter COLORCONVERTER = new ColorConverter();

  @Override
  public LiveActionInfo.ActionDetails parse(JsonParser jsonParser) throws IOException {
    LiveActionInfo.ActionDetails instance = new LiveActionInfo.ActionDetails();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a null entry in the "details" array, yields null.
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
  public void parseField(LiveActionInfo.ActionDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("background_color".equals(fieldName)) {
      // The converter yields a boxed Integer that is unboxed into the int field. A missing key
      // keeps 0.
      instance.backgroundColor = COLORCONVERTER.parse(jsonParser).intValue();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("font_size".equals(fieldName)) {
      // getValueAsDouble gives 0.0 for a value it cannot read as a number. The cast to float can
      // lose precision, so 12.3456789 becomes about 12.345679.
      instance.fontSize = (float) jsonParser.getValueAsDouble();
    } else if ("font_style".equals(fieldName)) {
      // FontStyleConverter turns "bold" into 1 and any other string into 0, so "Bold" is stored as
      // 0.
      instance.fontStyle = FONTSTYLECONVERTER.parse(jsonParser).intValue();
    } else if ("sub_content".equals(fieldName)) {
      instance.subContent = jsonParser.getValueAsString(null);
    } else if ("sub_font_size".equals(fieldName)) {
      instance.subFontSize = (float) jsonParser.getValueAsDouble();
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = COLORCONVERTER.parse(jsonParser).intValue();
    }
  }

  @Override
  public void serialize(LiveActionInfo.ActionDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // With true the converter writes the "background_color" key itself, and it runs even when the
    // field is 0.
    COLORCONVERTER.serialize(object.backgroundColor, "background_color", true, jsonGenerator);
    String lslocalcontent = object.content;
    if (lslocalcontent != null) {
      jsonGenerator.writeStringField("content", lslocalcontent);
    }
    jsonGenerator.writeNumberField("font_size", object.fontSize);

    // The int style is written back as its string, and values other than 1 become "default".
    FONTSTYLECONVERTER.serialize(object.fontStyle, "font_style", true, jsonGenerator);
    String lslocalsubContent = object.subContent;
    if (lslocalsubContent != null) {
      jsonGenerator.writeStringField("sub_content", lslocalsubContent);
    }
    jsonGenerator.writeNumberField("sub_font_size", object.subFontSize);

    COLORCONVERTER.serialize(object.textColor, "text_color", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
