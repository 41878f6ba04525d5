/*
 * Converts Country to and from JSON with streaming Jackson calls. Only four keys are handled: id,
 * cn, en and prefix. parse walks one object and sends each key to parseField, while serialize
 * writes whichever of those four are non-null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Country$$JsonObjectMapper extends JsonMapper<Country> {
  @Override
  public Country parse(JsonParser jsonParser) throws IOException {
    Country instance = new Country();
    // With no current token, the parser is advanced once so the opening brace becomes current.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys other than the four known ones fall through parseField unread. skipChildren then moves
    // past any nested structure they hold.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Country instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cn".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for an object or array value.
      instance.cn = jsonParser.getValueAsString(null);
    } else if ("en".equals(fieldName)) {
      instance.en = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("prefix".equals(fieldName)) {
      instance.prefix = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Country object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All four fields are optional in the output. A null field produces no key.
    if (object.cn != null) {
      jsonGenerator.writeStringField("cn", object.cn);
    }
    if (object.en != null) {
      jsonGenerator.writeStringField("en", object.en);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.prefix != null) {
      jsonGenerator.writeStringField("prefix", object.prefix);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
