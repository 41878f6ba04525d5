package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the extra info block. price is a string like the other two fields, so no numeric check is
 * made.
 */
public final class SkuRankData$InfoItem$$JsonObjectMapper extends JsonMapper<SkuRankData.InfoItem> {
  @Override
  public SkuRankData.InfoItem parse(JsonParser jsonParser) throws IOException {
    SkuRankData.InfoItem instance = new SkuRankData.InfoItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object yields null, which leaves RankItem.infos null.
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
  public void parseField(SkuRankData.InfoItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("first_text".equals(fieldName)) {
      instance.firstText = jsonParser.C0(null);
    } else if ("last_text".equals(fieldName)) {
      instance.lastText = jsonParser.C0(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SkuRankData.InfoItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Null fields are omitted. A round trip keeps them null instead of turning them into empty
    // strings.
    String lfirstText = object.firstText;
    if (lfirstText != null) {
      jsonGenerator.q1("first_text", lfirstText);
    }

    String llastText = object.lastText;
    if (llastText != null) {
      jsonGenerator.q1("last_text", llastText);
    }

    String lprice = object.price;
    if (lprice != null) {
      jsonGenerator.q1("price", lprice);
    }

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
