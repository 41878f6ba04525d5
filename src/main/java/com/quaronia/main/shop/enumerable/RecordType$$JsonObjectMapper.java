package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps only "name" and "stock_id". parseField ignores any other field name.
 */
public final class RecordType$$JsonObjectMapper extends JsonMapper<RecordType> {
  @Override
  public RecordType parse(JsonParser p) throws IOException {
    RecordType instance = new RecordType();
    if (p.Q() == null) {
      p.T0();
    }
    // Input that is not a JSON object yields null rather than an empty RecordType.
    if (p.Q() != JsonToken.START_OBJECT) {
      p.p1();
      return null;
    }
    while (p.T0() != JsonToken.END_OBJECT) {
      String field = p.P();
      p.T0();
      parseField(instance, field, p);
      p.p1();
    }
    return instance;
  }

  @Override
  public void parseField(RecordType instance, String fieldName, JsonParser p) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = p.C0(null);
    } else if ("stock_id".equals(fieldName)) {
      instance.stockId = p.C0(null);
    }
  }

  @Override
  public void serialize(RecordType object, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      g.j1();
    }
    // Null fields are left out of the output, so parsing it back leaves them null.
    if (object.name != null) {
      g.q1("name", object.name);
    }
    if (object.stockId != null) {
      g.q1("stock_id", object.stockId);
    }
    if (writeStartAndEnd) {
      g.u0();
    }
  }
}
