/*
 * Maps a single ListBeanX to and from a JSON object with desc, id and name. parse reads the keys
 * through parseField, and serialize writes them back, always including id.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class CreateProConfig$GenderBean$ListBeanX$$JsonObjectMapper extends JsonMapper<CreateProConfig.GenderBean.ListBeanX> {
  @Override
  public CreateProConfig.GenderBean.ListBeanX parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.GenderBean.ListBeanX instance = new CreateProConfig.GenderBean.ListBeanX();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(CreateProConfig.GenderBean.ListBeanX instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      // getValueAsLong falls back to 0 when the value cannot be converted, for example a JSON null
      // or a non-numeric string. A missing or bad id therefore looks the same as an id of 0.
      instance.setId(jsonParser.getValueAsLong());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CreateProConfig.GenderBean.ListBeanX object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getDesc() != null) {
      jsonGenerator.writeStringField("desc", object.getDesc());
    }

    // id is a primitive, so it has no null check and is always written, as 0 if it was never set.
    // The selected flag has no key here and is never written.
    jsonGenerator.writeNumberField("id", object.getId());

    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
