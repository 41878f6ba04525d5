/*
 * Maps StringWithStyle.StyleItem to and from a flat JSON object. parse walks one object and routes
 * each key through parseField, which fills the matching field and ignores unknown keys. serialize
 * writes the fields back. The two boolean flags go through a shared YesNoConverter in both
 * directions. Integers use Jackson's int coercion, and strings are read as text.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class StringWithStyle$StyleItem$$JsonObjectMapper extends JsonMapper<StringWithStyle.StyleItem> {
  /**
   * One converter instance serves every parse and serialize call for both bold and underline.
   */
  protected static final YesNoConverter boolConverter = new YesNoConverter();

  @Override
  public StringWithStyle.StyleItem parse(JsonParser jsonParser) throws IOException {
    StringWithStyle.StyleItem instance = new StringWithStyle.StyleItem();
    // A fresh parser is advanced onto its first token. A parser positioned by the outer array loop
    // already sits on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as null inside the ui_list array, is skipped and returns null.
    // The caller then stores it as a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested value left unread, so unknown keys with object or array values do not
      // derail the key loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StringWithStyle.StyleItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bold".equals(fieldName)) {
      instance.bold = boolConverter.parse(jsonParser);
    } else if ("end_index".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, and turns a numeric
      // string like "12" into 12. Keys absent from the JSON leave the field at its default of 0.
      instance.endIndex = jsonParser.getValueAsInt();
    } else if ("font_name".equals(fieldName)) {
      instance.fontName = jsonParser.getValueAsString(null);
    } else if ("font_size".equals(fieldName)) {
      instance.fontSize = jsonParser.getValueAsInt();
    } else if ("start_index".equals(fieldName)) {
      instance.startIndex = jsonParser.getValueAsInt();
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("text_size".equals(fieldName)) {
      instance.textSize = jsonParser.getValueAsInt();
    } else if ("underline".equals(fieldName)) {
      instance.underline = boolConverter.parse(jsonParser);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StringWithStyle.StyleItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Booleans are always handed to the converter, whatever their value. What appears in the
    // output is decided by YesNoConverter.
    boolConverter.serialize(object.bold, "bold", true, jsonGenerator);
    // Ints are written unconditionally, so an item with no end index still emits "end_index": 0.
    jsonGenerator.writeNumberField("end_index", object.endIndex);
    String fontName = object.fontName;
    // Unlike ints, strings are left out entirely when null.
    if (fontName != null) {
      jsonGenerator.writeStringField("font_name", fontName);
    }
    jsonGenerator.writeNumberField("font_size", object.fontSize);
    jsonGenerator.writeNumberField("start_index", object.startIndex);
    String color = object.color;
    if (color != null) {
      jsonGenerator.writeStringField("color", color);
    }
    jsonGenerator.writeNumberField("text_size", object.textSize);
    boolConverter.serialize(object.underline, "underline", true, jsonGenerator);
    String url = object.url;
    if (url != null) {
      jsonGenerator.writeStringField("url", url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
