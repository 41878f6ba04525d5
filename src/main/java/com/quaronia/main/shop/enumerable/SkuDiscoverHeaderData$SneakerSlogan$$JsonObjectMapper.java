/*
 * Maps a SneakerSlogan, made of int height and width plus the strings "link", "slogan_img" and
 * "text", between JSON and the object. parseField reads the two sizes with getValueAsInt and the
 * rest as strings. serialize writes both numbers unconditionally and omits null strings. A round
 * trip therefore turns a missing "height" or "width" into an explicit 0.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDiscoverHeaderData$SneakerSlogan$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.SneakerSlogan> {
  @Override
  public SkuDiscoverHeaderData.SneakerSlogan parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverHeaderData.SneakerSlogan object = new SkuDiscoverHeaderData.SneakerSlogan();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Leaves the parser on the closing token of the key's value, so an unknown key with an
      // object or array value is stepped over whole.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.SneakerSlogan object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // A value that cannot be read as an int becomes 0 through getValueAsInt's default, while a
      // numeric string such as "120" becomes 120.
      object.height = jsonParser.getValueAsInt();
    } else if ("link".equals(fieldName)) {
      object.link = jsonParser.getValueAsString(null);
    } else if ("slogan_img".equals(fieldName)) {
      object.sloganImg = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      object.text = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      object.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.SneakerSlogan object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A primitive int has no null state, so "height" and "width" always appear in the output.
    jsonGenerator.writeNumberField("height", object.height);
    String lvalue = object.link;
    if (lvalue != null) {
      jsonGenerator.writeStringField("link", lvalue);
    }
    String lvalue2 = object.sloganImg;
    if (lvalue2 != null) {
      jsonGenerator.writeStringField("slogan_img", lvalue2);
    }
    String lvalue3 = object.text;
    if (lvalue3 != null) {
      jsonGenerator.writeStringField("text", lvalue3);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
