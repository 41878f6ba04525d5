/*
 * Reads and writes ListBean, a flat object with the string fields "title" and "type". parse loops
 * over one object's keys and calls parseField per value, and serialize writes each non-null field.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProgressCenterListData$ItemData$StepBean$ListBean$$JsonObjectMapper extends JsonMapper<ProgressCenterListData.ItemData.StepBean.ListBean> {

  @Override
  public ProgressCenterListData.ItemData.StepBean.ListBean parse(JsonParser jsonParser) throws IOException {
    ProgressCenterListData.ItemData.StepBean.ListBean instance = new ProgressCenterListData.ItemData.StepBean.ListBean();
    // The first token is read only if the parser has not started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any non-object gives null, and the StepBean list mapper still adds it.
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
  public void parseField(ProgressCenterListData.ItemData.StepBean.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than "title" and "type" are ignored; the skipChildren call in parse steps over
    // their nested values.
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    }
    else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ProgressCenterListData.ItemData.StepBean.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null field is omitted instead of written as JSON null.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    // Writes the closing brace only when this call opened the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
