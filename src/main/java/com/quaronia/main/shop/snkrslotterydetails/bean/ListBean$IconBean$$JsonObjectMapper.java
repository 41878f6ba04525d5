/*
 * Reads and writes the badge object inside a ListBean. The keys bg_color, click_url, icon, text
 * and text_color map to strings, and width and height map to ints. parse follows the same walk as
 * the other mappers: it moves to the opening brace, passes each field to parseField and skips
 * unknown or nested values. serialize leaves out null strings but always writes width and height,
 * because they are primitives. This mapper is what ListBean's mapper uses for both parsing and
 * writing the icon.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ListBean$IconBean$$JsonObjectMapper extends JsonMapper<ListBean.IconBean> {
  @Override
  public ListBean.IconBean parse(JsonParser jsonParser) throws IOException {
    ListBean.IconBean instance = new ListBean.IconBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object badge value is skipped and gives null, which the adapter treats as no badge.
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
  public void parseField(ListBean.IconBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.setBgColor(jsonParser.getValueAsString((String) null));
    } else if ("click_url".equals(fieldName)) {
      instance.setClickUrl(jsonParser.getValueAsString((String) null));
    } else if ("height".equals(fieldName)) {
      // Missing or non-numeric values leave 0; numeric text such as "24" becomes 24.
      instance.setHeight(jsonParser.getValueAsInt());
    } else if ("icon".equals(fieldName)) {
      instance.setIcon(jsonParser.getValueAsString((String) null));
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString((String) null));
    } else if ("text_color".equals(fieldName)) {
      instance.setTextColor(jsonParser.getValueAsString((String) null));
    } else if ("width".equals(fieldName)) {
      instance.setWidth(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(ListBean.IconBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBgColor() != null) {
      jsonGenerator.writeStringField("bg_color", object.getBgColor());
    }
    if (object.getClickUrl() != null) {
      jsonGenerator.writeStringField("click_url", object.getClickUrl());
    }
    // Always written, so a height never received from JSON is serialized as 0.
    jsonGenerator.writeNumberField("height", object.getHeight());
    if (object.getIcon() != null) {
      jsonGenerator.writeStringField("icon", object.getIcon());
    }
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    if (object.getTextColor() != null) {
      jsonGenerator.writeStringField("text_color", object.getTextColor());
    }
    // Same as height: an unset width is written as 0.
    jsonGenerator.writeNumberField("width", object.getWidth());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
