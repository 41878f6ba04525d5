/*
 * Maps the FillHint JSON object, which has three optional strings, to and from Jackson tokens.
 * parse accepts only an object, returns null for anything else, and sets each member through
 * parseField. serialize writes back only the members that are not null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ModifyAddressInfo$FillHint$$JsonObjectMapper extends JsonMapper<ModifyAddressInfo.FillHint> {

  @Override
  public ModifyAddressInfo.FillHint parse(JsonParser jsonParser) throws IOException {
    ModifyAddressInfo.FillHint instance = new ModifyAddressInfo.FillHint();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Loops until the closing brace. For each key it moves to the value, dispatches it, then skips
    // any nested structure an unknown key carried.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ModifyAddressInfo.FillHint instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A JSON null, object or array under one of these keys leaves the member null. Numbers and
    // booleans are stored as text, so true becomes "true".
    if ("address_detail".equals(fieldName)) {
      instance.detail = jsonParser.getValueAsString(null);
    } else if ("receiver_name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("receiver_phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ModifyAddressInfo.FillHint object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.detail != null) {
      jsonGenerator.writeStringField("address_detail", object.detail);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("receiver_name", object.name);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("receiver_phone", object.phone);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
