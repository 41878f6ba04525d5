package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * PrizeItem has no JSON superclass, so this mapper has no parent mapper to delegate to.
 */
public final class RaidingList$PrizeItem$$JsonObjectMapper extends JsonMapper<RaidingList.PrizeItem> {

  @Override
  public RaidingList.PrizeItem parse(JsonParser jsonParser) throws IOException {
    RaidingList.PrizeItem instance = new RaidingList.PrizeItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not a JSON object, such as JSON null, gives null. RaidingItem stores that
    // null as is.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(RaidingList.PrizeItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.x0();
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.C0(null);
    } else if ("cover_320".equals(fieldName)) {
      instance.cover320 = jsonParser.C0(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.C0(null);
    } else if ("title".equals(fieldName)) {
      // Keys other than these five fall through with nothing done here.
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(RaidingList.PrizeItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // amount is always written, 0 when unset, while null strings are left out.
    jsonGenerator.L0("amount", object.amount);
    if (object.cover != null) {
      jsonGenerator.q1("cover", object.cover);
    }
    if (object.cover320 != null) {
      jsonGenerator.q1("cover_320", object.cover320);
    }
    if (object.price != null) {
      jsonGenerator.q1("price", object.price);
    }
    if (object.title != null) {
      jsonGenerator.q1("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
