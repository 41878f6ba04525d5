package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for PojoV2.RelationPojo. Only color and text are read. Both stay null when absent and are
 * left out on write when null.
 */
public final class RecommendFriend$PojoV2$RelationPojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.PojoV2.RelationPojo> {

  @Override
  public RecommendFriend.PojoV2.RelationPojo parse(JsonParser jsonParser) throws IOException {
    RecommendFriend.PojoV2.RelationPojo instance = new RecommendFriend.PojoV2.RelationPojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object item yields null, which the relation list parser adds to the list as a null
    // entry.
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
  public void parseField(RecommendFriend.PojoV2.RelationPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.color = jsonParser.C0(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(RecommendFriend.PojoV2.RelationPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
