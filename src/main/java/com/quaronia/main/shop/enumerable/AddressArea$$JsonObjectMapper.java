/*
 * Converts an AddressArea to and from a flat JSON object with integer "id" and "pid" and a string
 * "name". parse scans the object and hands each value to parseField, and serialize writes both
 * numbers in every case and the name only when it is set.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class AddressArea$$JsonObjectMapper extends JsonMapper<AddressArea> {
  @Override
  public AddressArea parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    AddressArea instance = new AddressArea();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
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
  public void parseField(AddressArea instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as an int, for example JSON null or a
      // non-numeric string.
      instance.setId(jsonParser.getValueAsInt());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("pid".equals(fieldName)) {
      // Other keys are ignored, and parse's skipChildren then steps over any nested value they
      // hold.
      instance.setParentId(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(AddressArea object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // id and pid are primitives, so they are always written, 0 included, while a null name is
    // omitted.
    jsonGenerator.writeNumberField("id", object.getId());

    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }

    jsonGenerator.writeNumberField("pid", object.getParentId());

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
