/*
 * Reads and writes BaseNextKeyListPojo as JSON for LoganSquare. parse walks the object's fields,
 * hands each value to parseField, then skips any part of the value left unread; serialize writes
 * the one string field.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseNextKeyListPojo$$JsonObjectMapper extends JsonMapper<BaseNextKeyListPojo> {
  @Override
  public BaseNextKeyListPojo parse(JsonParser jsonParser) throws IOException {
    BaseNextKeyListPojo instance = new BaseNextKeyListPojo();
    // A fresh parser has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null, is skipped whole and yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField did not consume, so the loop lands on the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseNextKeyListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both names fill next, so the last one in the input wins; a JSON null or a nested value
    // stores null over the "" default.
    if ("nextkey".equals(fieldName) || "next".equals(fieldName)) {
      instance.next = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BaseNextKeyListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written under "nextkey"; omitted when null.
    if (object.next != null) {
      jsonGenerator.writeStringField("nextkey", object.next);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
