/*
 * Converts RecordType to and from JSON through LoganSquare's JsonMapper contract, using Jackson
 * streaming calls. parse walks one object and passes each key to parseField, which copies the two
 * string keys into the instance. serialize writes back only the keys whose fields are non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecordType$$JsonObjectMapper extends JsonMapper<RecordType> {
  @Override
  public RecordType parse(JsonParser p) throws IOException {
    RecordType instance = new RecordType();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    // A JSON null, array or scalar where an object is expected is consumed and yields null, not an
    // empty instance.
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String field = p.getCurrentName();
      p.nextToken();
      parseField(instance, field, p);
      // An ignored key leaves the parser on its value; this skips a nested object or array so the
      // next loop step lands on a key.
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecordType instance, String fieldName, JsonParser p) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = p.getValueAsString(null);
    } else if ("stock_id".equals(fieldName)) {
      instance.stockId = p.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecordType object, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      g.writeStartObject();
    }
    if (object.name != null) {
      g.writeStringField("name", object.name);
    }
    if (object.stockId != null) {
      g.writeStringField("stock_id", object.stockId);
    }
    if (writeStartAndEnd) {
      g.writeEndObject();
    }
  }
}
