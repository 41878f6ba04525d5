/*
 * Reads and writes PackBuySaleListData.IconListItem as a flat JSON object of colour strings, text,
 * an icon string and integer width and height. parseField sets the property named by each key and
 * ignores any other key. serialize writes the string members only when they are non-null and
 * always writes width and height.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackBuySaleListData$IconListItem$$JsonObjectMapper extends JsonMapper<PackBuySaleListData.IconListItem> {

  @Override
  public PackBuySaleListData.IconListItem parse(JsonParser jsonParser) throws IOException {
    PackBuySaleListData.IconListItem instance = new PackBuySaleListData.IconListItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null. That null is stored by setTopicPic or setIcon, or added as a
    // null entry to icon_list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(PackBuySaleListData.IconListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBgColor() != null) {
      jsonGenerator.writeStringField("bg_color", object.getBgColor());
    }
    // height and width are primitives, so they are always written, as 0 when never set or when
    // parsing found no usable number.
    jsonGenerator.writeNumberField("height", object.getHeight());
    // The iconUrl property is stored under the JSON key icon, matching the key parseField reads.
    if (object.getIconUrl() != null) {
      jsonGenerator.writeStringField("icon", object.getIconUrl());
    }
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

  @Override
  public void parseField(PackBuySaleListData.IconListItem object, String fieldName, JsonParser jsonParser) throws IOException {
    // Colours are kept as the raw strings from JSON. The # prefix and the parsing happen later, in
    // createBackground and getTextColorValue.
    if ("bg_color".equals(fieldName)) {
      object.setBgColor(jsonParser.getValueAsString(null));
    } else if ("height".equals(fieldName)) {
      object.setHeight(jsonParser.getValueAsInt());
    } else if ("icon".equals(fieldName)) {
      object.setIconUrl(jsonParser.getValueAsString(null));
    } else if ("text".equals(fieldName)) {
      object.setText(jsonParser.getValueAsString(null));
    } else if ("text_color".equals(fieldName)) {
      object.setTextColor(jsonParser.getValueAsString(null));
    } else if ("width".equals(fieldName)) {
      object.setWidth(jsonParser.getValueAsInt());
    }
  }
}
