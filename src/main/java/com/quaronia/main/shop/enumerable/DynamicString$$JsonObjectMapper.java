/*
 * Converts DynamicString to and from JSON with a streaming Jackson parser and generator, reading
 * bg_color, ui_list and text and ignoring any other key. parse walks one object field by field and
 * hands each value to parseField, which fills the instance. ui_list elements are handed to the
 * shared StyleItem mapper in both directions. serialize writes the same three keys and leaves out
 * null ones.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DynamicString$$JsonObjectMapper extends JsonMapper<DynamicString> {
  /**
   * Looked up once when the class loads and reused for every ui_list element, both when parsing
   * and when writing.
   */
  private static final JsonMapper<DynamicString.StyleItem> styleItemMapper = LoganSquare.mapperFor(DynamicString.StyleItem.class);

  @Override
  public DynamicString parse(JsonParser jsonParser) throws IOException {
    DynamicString instance = new DynamicString();
    // A fresh parser has no current token yet, so it is advanced once; a parser a caller already
    // placed on the object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or a bare string, is skipped whole and yields null
    // instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the value's last token. For an unknown key whose value
      // is an object or array, this skips to its end so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DynamicString instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("ui_list".equals(fieldName)) {
      // A value that is not an array, such as "ui_list": null, sets uiList to null rather than to
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DynamicString.StyleItem> styleItems = new ArrayList<DynamicString.StyleItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own START_OBJECT. A non-object element comes back null
          // and is still added, so the list can hold nulls.
          DynamicString.StyleItem styleItem = styleItemMapper.parse(jsonParser);
          styleItems.add(styleItem);
        }
        instance.uiList = styleItems;
      } else {
        instance.uiList = null;
      }
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DynamicString object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }

    List<DynamicString.StyleItem> uiList = object.uiList;
    if (uiList != null) {
      jsonGenerator.writeFieldName("ui_list");
      jsonGenerator.writeStartArray();
      for (DynamicString.StyleItem element : uiList) {
        // Null entries are dropped, so a list of three with one null writes an array of two.
        if (element != null) {
          styleItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
