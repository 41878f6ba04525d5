/*
 * Reads and writes one PcreditData.ListBean, the entry type of both list fields, as a flat JSON
 * object of five string properties. parse enters the object and passes each field to parseField,
 * which copies content, id, money, tag and text. serialize writes the same keys and omits null
 * values. The selected flag is not among the handled keys, so it is neither read nor written.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PcreditData$ListBean$$JsonObjectMapper extends JsonMapper<PcreditData.ListBean> {
  @Override
  public PcreditData.ListBean parse(JsonParser jsonParser) throws IOException {
    PcreditData.ListBean instance = new PcreditData.ListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null entry in a list arrives here and returns null, which the caller's list loop adds
    // as a null element.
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
  public void parseField(PcreditData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.setContent(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("money".equals(fieldName)) {
      // Values are kept as text: a number such as 12.5 is stored as "12.5", and JSON null or a
      // nested value gives null.
      instance.setMoney(jsonParser.getValueAsString(null));
    } else if ("tag".equals(fieldName)) {
      instance.setTag(jsonParser.getValueAsString(null));
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(PcreditData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getContent() != null) {
      jsonGenerator.writeStringField("content", object.getContent());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getMoney() != null) {
      jsonGenerator.writeStringField("money", object.getMoney());
    }
    if (object.getTag() != null) {
      jsonGenerator.writeStringField("tag", object.getTag());
    }
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
