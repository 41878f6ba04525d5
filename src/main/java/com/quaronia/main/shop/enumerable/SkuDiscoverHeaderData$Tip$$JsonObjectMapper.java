/*
 * Maps a Tip's three strings, "bg_color", "text" and "text_color", to and from JSON. parse moves
 * to the object start, stores known keys through parseField, skips the rest and returns null for
 * non-object input. serialize writes only the non-null fields, wrapped in braces when
 * writeStartAndEnd is true.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDiscoverHeaderData$Tip$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.Tip> {
  @Override
  public SkuDiscoverHeaderData.Tip parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverHeaderData.Tip object = new SkuDiscoverHeaderData.Tip();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends on this object's END_OBJECT. Each pass reads the key name first, then
    // nextToken moves onto its value for parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, e.g. an unknown "style":
      // {...}, leaving the parser on its closing token.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.Tip object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      object.bgColor = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      object.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      object.textColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.Tip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out rather than written as JSON null, so parsing the output leaves that
    // field null either way.
    String lvalue = object.bgColor;
    if (lvalue != null) {
      jsonGenerator.writeStringField("bg_color", lvalue);
    }
    String lvalue2 = object.text;
    if (lvalue2 != null) {
      jsonGenerator.writeStringField("text", lvalue2);
    }
    String lvalue3 = object.textColor;
    if (lvalue3 != null) {
      jsonGenerator.writeStringField("text_color", lvalue3);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
