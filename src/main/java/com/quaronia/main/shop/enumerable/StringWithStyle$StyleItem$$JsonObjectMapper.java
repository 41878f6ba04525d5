package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class StringWithStyle$StyleItem$$JsonObjectMapper extends JsonMapper<StringWithStyle.StyleItem> {
  /**
   * One shared converter instance serves both bold and underline.
   */
  protected static final YesNoConverter boolConverter = new YesNoConverter();

  @Override
  public StringWithStyle.StyleItem parse(JsonParser jsonParser) throws IOException {
    StringWithStyle.StyleItem instance = new StringWithStyle.StyleItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Input that is not an object returns null, and that includes a JSON null element inside
    // ui_list.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(StringWithStyle.StyleItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bold".equals(fieldName)) {
      instance.bold = boolConverter.parse(jsonParser);
    } else if ("end_index".equals(fieldName)) {
      instance.endIndex = jsonParser.x0();
    } else if ("font_name".equals(fieldName)) {
      instance.fontName = jsonParser.C0(null);
    } else if ("font_size".equals(fieldName)) {
      instance.fontSize = jsonParser.x0();
    } else if ("start_index".equals(fieldName)) {
      instance.startIndex = jsonParser.x0();
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.C0(null);
    } else if ("text_size".equals(fieldName)) {
      instance.textSize = jsonParser.x0();
    } else if ("underline".equals(fieldName)) {
      instance.underline = boolConverter.parse(jsonParser);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(StringWithStyle.StyleItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Booleans and the four ints are always written, even when false or 0. The three strings are
    // written only when non-null.
    boolConverter.serialize(object.bold, "bold", true, jsonGenerator);
    jsonGenerator.L0("end_index", object.endIndex);
    String fontName = object.fontName;
    if (fontName != null) {
      jsonGenerator.q1("font_name", fontName);
    }
    jsonGenerator.L0("font_size", object.fontSize);
    jsonGenerator.L0("start_index", object.startIndex);
    String color = object.color;
    if (color != null) {
      jsonGenerator.q1("color", color);
    }
    jsonGenerator.L0("text_size", object.textSize);
    boolConverter.serialize(object.underline, "underline", true, jsonGenerator);
    String url = object.url;
    if (url != null) {
      jsonGenerator.q1("url", url);
    }
    // With writeStartAndEnd false the caller must close the enclosing object itself.
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
