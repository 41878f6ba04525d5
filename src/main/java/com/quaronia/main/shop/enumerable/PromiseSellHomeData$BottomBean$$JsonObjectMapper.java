/*
 * Reads and writes a BottomBean as a JSON object with text keys link and title. parse loops over
 * the keys and lets parseField store them, and serialize writes back each field that is not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class PromiseSellHomeData$BottomBean$$JsonObjectMapper extends JsonMapper<PromiseSellHomeData.BottomBean> {

  @Override
  public PromiseSellHomeData.BottomBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    PromiseSellHomeData.BottomBean instance = new PromiseSellHomeData.BottomBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON null for bottom, makes this return null, so the outer
    // field stays null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellHomeData.BottomBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Values are read as text, so a number or boolean becomes its text form, while null, object or
    // array values leave the field null. Unlisted keys are ignored.
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellHomeData.BottomBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out, so parsing the output leaves that field null again.
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
