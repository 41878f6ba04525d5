/*
 * Converts StringWithStyle to and from JSON using Jackson streaming. parse reads one object and
 * hands each key to parseField, which fills the matching field. Each element of "ui_list" is
 * delegated to the StyleItem mapper obtained from LoganSquare. serialize writes the non-null
 * fields back under the same keys, and null list entries are dropped.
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

public final class StringWithStyle$$JsonObjectMapper extends JsonMapper<StringWithStyle> {
  /**
   * Looked up once when the class loads and shared by parse and serialize for every ui_list
   * element.
   */
  private static final JsonMapper<StringWithStyle.StyleItem> styleItemMapper = LoganSquare.mapperFor(StringWithStyle.StyleItem.class);

  @Override
  public StringWithStyle parse(JsonParser jsonParser) throws IOException {
    StringWithStyle instance = new StringWithStyle();
    // A fresh parser has no current token yet, so it is advanced once. When called mid-stream, the
    // parser already sits on the object's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as null, a string or an array, is skipped whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested value parseField left unread, such as an unknown key holding
      // an array. After ui_list the parser is already on END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StringWithStyle instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("ui_list".equals(fieldName)) {
      // A non-array value, including JSON null, sets styleItems to null. An element that is not an
      // object becomes a null entry, because the StyleItem parse returns null for it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StringWithStyle.StyleItem> collection = new ArrayList<StringWithStyle.StyleItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StringWithStyle.StyleItem item = styleItemMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.styleItems = collection;
      } else {
        instance.styleItems = null;
      }
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StringWithStyle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String bgColor = object.bgColor;
    if (bgColor != null) {
      jsonGenerator.writeStringField("bg_color", bgColor);
    }
    List<StringWithStyle.StyleItem> styleItems = object.styleItems;
    if (styleItems != null) {
      jsonGenerator.writeFieldName("ui_list");
      jsonGenerator.writeStartArray();
      // Null entries are left out, so a list of three items with one null is written as an array
      // of two.
      for (StringWithStyle.StyleItem item : styleItems) {
        if (item != null) {
          StringWithStyle$$JsonObjectMapper.styleItemMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String text = object.text;
    if (text != null) {
      jsonGenerator.writeStringField("text", text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
