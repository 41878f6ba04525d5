/*
 * Maps Reason between JSON and the model using only its desc and id keys. The isSelect field is
 * neither read nor written here, so JSON leaves it false and only the Parcel path carries it.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AfterSaleConfig$Reason$$JsonObjectMapper extends JsonMapper<AfterSaleConfig.Reason> {

  @Override
  public AfterSaleConfig.Reason parse(JsonParser jsonParser) throws IOException {
    AfterSaleConfig.Reason instance = new AfterSaleConfig.Reason();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object values, such as null entries inside reason_list, give null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values of unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AfterSaleConfig.Reason instance, String fieldName, JsonParser jsonParser) throws IOException {
    // desc is read as text, and unknown keys are ignored.
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id accepts a number or a numeric string; null or any other value gives 0. A missing key
      // leaves 0.
      instance.id = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AfterSaleConfig.Reason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    // id is a primitive and is always written, as 0 when unset.
    jsonGenerator.writeNumberField("id", object.id);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
