/*
 * Converts GiphyResponse.Pojo.Meta to and from JSON, reading "msg" and "status" and ignoring every
 * other field name.
 */
package com.quaronia.main.chat.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GiphyResponse$Pojo$Meta$$JsonObjectMapper extends JsonMapper<GiphyResponse.Pojo.Meta> {
  @Override
  public GiphyResponse.Pojo.Meta parse(JsonParser jsonParser) throws IOException {
    GiphyResponse.Pojo.Meta instance = new GiphyResponse.Pojo.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object value, such as JSON null, after skipping it.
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
  public void parseField(GiphyResponse.Pojo.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      // A value that cannot be read as text leaves msg null.
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // A numeric string such as "200" is read as 200, while a value that cannot be converted,
      // such as "abc", gives 0.
      instance.status = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GiphyResponse.Pojo.Meta object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.msg != null) {
      generator.writeStringField("msg", object.msg);
    }
    // status is always written, as 0 when it was never set, while a null msg is left out.
    generator.writeNumberField("status", object.status);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
