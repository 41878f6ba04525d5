/*
 * Maps CancellationReason to and from JSON using three keys. id is read as a long, "type" goes
 * through InputTypeConverter into the isInputType boolean, and text is a string. desc and
 * isSelected never appear in JSON.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.InputTypeConverter;

import java.io.IOException;

public final class CancellationReason$$JsonObjectMapper extends JsonMapper<CancellationReason> {
  protected static final InputTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_INPUTTYPECONVERTER = new InputTypeConverter();

  @Override
  public CancellationReason parse(JsonParser jsonParser) throws IOException {
    CancellationReason instance = new CancellationReason();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(CancellationReason instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong converts numeric strings and gives 0 for values it cannot convert.
      instance.id = jsonParser.getValueAsLong();
    } else if ("type".equals(fieldName)) {
      // The JSON key "type" becomes the isInputType boolean. The converter's Boolean is unboxed,
      // so it must not be null.
      instance.isInputType = COM_NICE_COMMON_DATA_JSONCONVERTERS_INPUTTYPECONVERTER.parse(jsonParser).booleanValue();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CancellationReason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is always written, so a reason whose id was missing on parse is written back with id 0.
    jsonGenerator.writeNumberField("id", object.id);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_INPUTTYPECONVERTER.serialize(object.isInputType, "type", true, jsonGenerator);
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
