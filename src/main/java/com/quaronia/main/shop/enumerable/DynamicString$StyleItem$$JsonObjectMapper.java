/*
 * Converts DynamicString.StyleItem to and from JSON with the same token walk as the DynamicString
 * mapper: parse checks for an object, then feeds each key and its value to parseField. Numeric
 * fields use getValueAsInt, and string fields use getValueAsString with a null default. bold and
 * underline pass through a shared YesNoConverter in both directions. Unknown keys are skipped.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class DynamicString$StyleItem$$JsonObjectMapper extends JsonMapper<DynamicString.StyleItem> {
  /**
   * One converter instance is shared by every parse and serialize call of this mapper.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public DynamicString.StyleItem parse(JsonParser jsonParser) throws IOException {
    DynamicString.StyleItem instance = new DynamicString.StyleItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops on the object's END_OBJECT. A caller iterating an array is left on that
    // token, so its next nextToken moves to the following element.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DynamicString.StyleItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bold".equals(fieldName)) {
      // The converter's boxed result is unboxed straight into the primitive field.
      instance.bold = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("end_index".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as a number, and a key that
      // never appears also leaves the field at 0.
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
      instance.underline = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DynamicString.StyleItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // bold and underline are handed to the converter on every call whatever their value. The int
    // fields below are always written, zeros included.
    yesNoConverter.serialize(object.bold, "bold", true, jsonGenerator);
    jsonGenerator.writeNumberField("end_index", object.endIndex);
    // String fields are left out when null, so a round trip keeps them null.
    if (object.fontName != null) {
      jsonGenerator.writeStringField("font_name", object.fontName);
    }
    jsonGenerator.writeNumberField("font_size", object.fontSize);
    jsonGenerator.writeNumberField("start_index", object.startIndex);
    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }
    jsonGenerator.writeNumberField("text_size", object.textSize);
    yesNoConverter.serialize(object.underline, "underline", true, jsonGenerator);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
