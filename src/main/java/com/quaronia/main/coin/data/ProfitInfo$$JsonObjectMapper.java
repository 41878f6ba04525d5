/*
 * LoganSquare mapper for ProfitInfo that maps no fields: parse consumes an object and discards
 * every value, and serialize writes only empty braces or nothing.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfitInfo$$JsonObjectMapper extends JsonMapper<ProfitInfo> {

  @Override
  public ProfitInfo parse(JsonParser jsonParser) throws IOException {
    ProfitInfo instance = new ProfitInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and gives null rather than an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren steps past any nested object or array left unread, so the next token read is
      // the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(ProfitInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(ProfitInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
  }
}
