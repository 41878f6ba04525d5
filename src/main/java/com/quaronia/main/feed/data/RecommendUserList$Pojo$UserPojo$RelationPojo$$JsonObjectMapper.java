package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps one relation entry, a text and color pair, to and from JSON.
 */
public final class RecommendUserList$Pojo$UserPojo$RelationPojo$$JsonObjectMapper extends JsonMapper<RecommendUserList.Pojo.UserPojo.RelationPojo> {
  @Override
  public final RecommendUserList.Pojo.UserPojo.RelationPojo parse(JsonParser jsonParser) throws IOException {
    RecommendUserList.Pojo.UserPojo.RelationPojo instance = new RecommendUserList.Pojo.UserPojo.RelationPojo();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // A non-object value parses to null, and the UserPojo mapper still adds that null to the
    // relation list.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public final void parseField(RecommendUserList.Pojo.UserPojo.RelationPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are ignored. A repeated key keeps the last value.
    if ("color".equals(fieldName)) {
      instance.color = jsonParser.a((String) null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.a((String) null);
    }
  }

  @Override
  public final void serialize(RecommendUserList.Pojo.UserPojo.RelationPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.color != null) {
      jsonGenerator.a("color", object.color);
    }
    if (object.text != null) {
      jsonGenerator.a("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
