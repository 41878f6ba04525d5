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
   * Looked up once when the class loads and reused for every ui_list element.
   */
  private static final JsonMapper<StringWithStyle.StyleItem> styleItemMapper = LoganSquare.mapperFor(StringWithStyle.StyleItem.class);

  @Override
  public StringWithStyle parse(JsonParser jsonParser) throws IOException {
    StringWithStyle instance = new StringWithStyle();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Input that is not an object yields null rather than an empty instance.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // Keys that parseField does not handle are ignored.
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(StringWithStyle instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.C0(null);
    } else if ("ui_list".equals(fieldName)) {
      // A ui_list that is not an array, such as JSON null, clears styleItems. An element that is
      // not an object parses to null and is still added to the list.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<StringWithStyle.StyleItem> collection = new ArrayList<StringWithStyle.StyleItem>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          StringWithStyle.StyleItem item = styleItemMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.styleItems = collection;
      } else {
        instance.styleItems = null;
      }
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(StringWithStyle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, and the caller owns the enclosing
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    String bgColor = object.bgColor;
    // Null fields are omitted rather than written as JSON null.
    if (bgColor != null) {
      jsonGenerator.q1("bg_color", bgColor);
    }
    List<StringWithStyle.StyleItem> styleItems = object.styleItems;
    if (styleItems != null) {
      jsonGenerator.x0("ui_list");
      jsonGenerator.f1();
      for (StringWithStyle.StyleItem item : styleItems) {
        // Null items are skipped, so the written array can be shorter than the list.
        if (item != null) {
          StringWithStyle$$JsonObjectMapper.styleItemMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    String text = object.text;
    if (text != null) {
      jsonGenerator.q1("text", text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
