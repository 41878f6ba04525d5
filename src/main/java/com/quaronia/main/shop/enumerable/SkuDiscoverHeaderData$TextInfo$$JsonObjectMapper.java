/*
 * Maps a TextInfo, made only of string fields, between JSON and the object. The fields are day,
 * month, price, an icon URL and type, a color and several text segments. parse finds the opening
 * brace and loops over keys, calling parseField for each and then skipChildren. parseField matches
 * the key against eleven snake_case names and stores the value as a string. serialize mirrors
 * this, writing each field under the same key only when it is non-null, so unset fields are left
 * out rather than written as null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDiscoverHeaderData$TextInfo$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.TextInfo> {
  @Override
  public SkuDiscoverHeaderData.TextInfo parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverHeaderData.TextInfo object = new SkuDiscoverHeaderData.TextInfo();
    // Only a parser that has not read anything yet is advanced here. When an enclosing mapper
    // calls in, the parser already sits on this value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null after skipChildren, which steps over an array value so the
    // outer parse continues at its next key.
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

  /**
   * Keys are matched exactly with equals, so "Price" or "firstText" match no branch and are
   * ignored, like any unlisted key.
   */
  @Override
  public void parseField(SkuDiscoverHeaderData.TextInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("day".equals(fieldName)) {
      // With a null default, JSON null and object or array values give null. Numbers and booleans
      // give their text, e.g. 12 becomes "12".
      object.day = jsonParser.getValueAsString(null);
    } else if ("first_text".equals(fieldName)) {
      object.firstText = jsonParser.getValueAsString(null);
    } else if ("color".equals(fieldName)) {
      object.color = jsonParser.getValueAsString(null);
    } else if ("icon_url".equals(fieldName)) {
      object.iconUrl = jsonParser.getValueAsString(null);
    } else if ("last_text".equals(fieldName)) {
      object.lastText = jsonParser.getValueAsString(null);
    } else if ("middle_text".equals(fieldName)) {
      object.middleText = jsonParser.getValueAsString(null);
    } else if ("month".equals(fieldName)) {
      object.month = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      object.price = jsonParser.getValueAsString(null);
    } else if ("sub_text".equals(fieldName)) {
      object.subText = jsonParser.getValueAsString(null);
    } else if ("sub_text2".equals(fieldName)) {
      object.subText2 = jsonParser.getValueAsString(null);
    } else if ("icon_type".equals(fieldName)) {
      object.iconType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.TextInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller has already opened the object and will close it,
    // so only the fields are emitted here.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lvalue = object.day;
    if (lvalue != null) {
      jsonGenerator.writeStringField("day", lvalue);
    }
    String lvalue2 = object.firstText;
    if (lvalue2 != null) {
      jsonGenerator.writeStringField("first_text", lvalue2);
    }
    String lvalue3 = object.color;
    if (lvalue3 != null) {
      jsonGenerator.writeStringField("color", lvalue3);
    }
    String lvalue4 = object.iconUrl;
    if (lvalue4 != null) {
      jsonGenerator.writeStringField("icon_url", lvalue4);
    }
    String lvalue5 = object.lastText;
    if (lvalue5 != null) {
      jsonGenerator.writeStringField("last_text", lvalue5);
    }
    String lvalue6 = object.middleText;
    if (lvalue6 != null) {
      jsonGenerator.writeStringField("middle_text", lvalue6);
    }
    String lvalue7 = object.month;
    if (lvalue7 != null) {
      jsonGenerator.writeStringField("month", lvalue7);
    }
    // A price that was read from a JSON number is written back as a quoted string, e.g. 12 comes
    // out as "12".
    String lvalue8 = object.price;
    if (lvalue8 != null) {
      jsonGenerator.writeStringField("price", lvalue8);
    }
    String lvalue9 = object.subText;
    if (lvalue9 != null) {
      jsonGenerator.writeStringField("sub_text", lvalue9);
    }
    String lvalue10 = object.subText2;
    if (lvalue10 != null) {
      jsonGenerator.writeStringField("sub_text2", lvalue10);
    }
    String lvalue11 = object.iconType;
    if (lvalue11 != null) {
      jsonGenerator.writeStringField("icon_type", lvalue11);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
