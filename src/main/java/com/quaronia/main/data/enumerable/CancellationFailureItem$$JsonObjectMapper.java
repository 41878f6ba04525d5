/*
 * Maps a single claim item, holding text and type strings and an is_passed flag, to and from JSON.
 * It has no parent mapper, so parseField ignores unknown keys.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class CancellationFailureItem$$JsonObjectMapper extends JsonMapper<CancellationFailureItem> {
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public CancellationFailureItem parse(JsonParser jsonParser) throws IOException {
    CancellationFailureItem instance = new CancellationFailureItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element gives null, and the list loop in CancellationFailureInfo's mapper keeps
    // that null.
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
  public void parseField(CancellationFailureItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_passed".equals(fieldName)) {
      // The converter's Boolean is unboxed, so it must not be null for a present key.
      instance.isPassed = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // type is kept as the raw string, and getValueAsString gives null for JSON null or
      // structured values.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CancellationFailureItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // is_passed is always written, even when false. text and type are left out when null.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isPassed, "is_passed", true, jsonGenerator);
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
