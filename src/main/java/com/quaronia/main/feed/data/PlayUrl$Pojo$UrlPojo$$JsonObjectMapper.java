/*
 * Maps one stream entry, an address under the upper-case ORIGIN key plus an ip string, to and from
 * UrlPojo. Both fields are plain strings, so parsing only reads scalars and writing leaves out any
 * null field.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayUrl$Pojo$UrlPojo$$JsonObjectMapper extends JsonMapper<PlayUrl.Pojo.UrlPojo> {

  @Override
  public PlayUrl.Pojo.UrlPojo parse(JsonParser jsonParser) throws IOException {
    PlayUrl.Pojo.UrlPojo object = new PlayUrl.Pojo.UrlPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input returns null after stepping past any array.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PlayUrl.Pojo.UrlPojo object, String fieldName, JsonParser jsonParser) throws IOException {
    // Key matching is case-sensitive: a lower-case "origin" is ignored and leaves the field null.
    if ("ip".equals(fieldName)) {
      object.ip = jsonParser.getValueAsString(null);
    } else if ("ORIGIN".equals(fieldName)) {
      object.origin = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlayUrl.Pojo.UrlPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // An entry with both fields null is written as an empty object, which is what PlayUrl.toPojo
    // produces for an empty address.
    if (object.ip != null) {
      jsonGenerator.writeStringField("ip", object.ip);
    }
    if (object.origin != null) {
      jsonGenerator.writeStringField("ORIGIN", object.origin);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
