/*
 * Converts IconItem to and from a flat JSON object with the keys bg_color, height, text,
 * text_color and width. parse checks that it is standing on an object, then feeds each key and
 * value to parseField. parseField calls the matching setter and ignores any other key. ListItem's
 * mapper calls parse once for each element of an icon array.
 */
package com.quaronia.main.shop.storagerecords.beans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class IconItem$$JsonObjectMapper extends JsonMapper<IconItem> {
  @Override
  public IconItem parse(JsonParser jsonParser) throws IOException {
    IconItem instance = new IconItem();
    // The parser is advanced only when no token is current, so the same method works at the top of
    // a document and on an array element that an enclosing mapper has already reached.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null inside an icon array ends up here and comes back as null, which the caller adds
    // to its list as a null element.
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
  public void parseField(IconItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.setBgColor(jsonParser.getValueAsString(null));
    } else if ("height".equals(fieldName)) {
      // A numeric string such as "24" is converted to 24, while JSON null or other non-numbers
      // give 0.
      instance.setHeight(jsonParser.getValueAsInt());
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString(null));
    } else if ("text_color".equals(fieldName)) {
      instance.setTextColor(jsonParser.getValueAsString(null));
    } else if ("width".equals(fieldName)) {
      instance.setWidth(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(IconItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBgColor() != null) {
      jsonGenerator.writeStringField("bg_color", object.getBgColor());
    }
    // height and width are always written, even when 0, while the three strings appear only when
    // they are non-null.
    jsonGenerator.writeNumberField("height", object.getHeight());
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    if (object.getTextColor() != null) {
      jsonGenerator.writeStringField("text_color", object.getTextColor());
    }
    jsonGenerator.writeNumberField("width", object.getWidth());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
