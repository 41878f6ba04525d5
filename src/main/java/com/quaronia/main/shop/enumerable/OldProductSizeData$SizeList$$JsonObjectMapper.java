/*
 * Reads and writes one size entry, with its "id" and "size" keys, as JSON. parse walks the keys
 * and hands each to parseField, and serialize writes only the fields that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OldProductSizeData$SizeList$$JsonObjectMapper extends JsonMapper<OldProductSizeData.SizeList> {
  @Override
  public OldProductSizeData.SizeList parse(JsonParser jsonParser) throws IOException {
    OldProductSizeData.SizeList instance = new OldProductSizeData.SizeList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as a bare string yields null, which the list mapper stores as a null
    // entry.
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
  public void parseField(OldProductSizeData.SizeList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Both values are kept as text: numeric 38 becomes "38", and null or nested values become
      // null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OldProductSizeData.SizeList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The checked flag is neither read nor written here, so it returns to false after a JSON round
    // trip.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
