/*
 * Reads and writes PromiseSellApplyListData.LabelBean, a flat object of three string values keyed
 * text, text_color and bg_color. parse loops over the object's keys and passes each to parseField,
 * which stores the three known keys and ignores the rest. serialize writes back only the strings
 * that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

public final class PromiseSellApplyListData$LabelBean$$JsonObjectMapper extends JsonMapper<PromiseSellApplyListData.LabelBean> {

  @Override
  public PromiseSellApplyListData.LabelBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    PromiseSellApplyListData.LabelBean instance = new PromiseSellApplyListData.LabelBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value, such as a null array element, returns null
    // instead of a LabelBean.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of an object or array given under a key that parseField ignores; for
      // scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellApplyListData.LabelBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("bg_color".equals(fieldName)) {
      // Non-string scalars are stored as their text, and a JSON null stores null.
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellApplyListData.LabelBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String bgColor = object.bgColor;
    // Null fields are left out rather than written as JSON null, so parsing the output gives null
    // back for them.
    if (bgColor != null) {
      jsonGenerator.writeStringField("bg_color", bgColor);
    }
    String text = object.text;
    if (text != null) {
      jsonGenerator.writeStringField("text", text);
    }
    String textColor = object.textColor;
    if (textColor != null) {
      jsonGenerator.writeStringField("text_color", textColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
