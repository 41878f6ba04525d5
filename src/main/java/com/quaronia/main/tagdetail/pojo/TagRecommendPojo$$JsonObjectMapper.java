package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Field mapper for TagRecommendPojo. Only error_msg is read, and other keys leave the instance
 * unchanged.
 */
public final class TagRecommendPojo$$JsonObjectMapper extends JsonMapper<TagRecommendPojo> {

  @Override
  public TagRecommendPojo parse(JsonParser jsonParser) throws IOException {
    TagRecommendPojo instance = new TagRecommendPojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input gives null, not an instance with a null errorMsg.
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
  public void parseField(TagRecommendPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error_msg".equals(fieldName)) {
      instance.errorMsg = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(TagRecommendPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // A null errorMsg writes no error_msg key at all.
    if (object.errorMsg != null) {
      jsonGenerator.q1("error_msg", object.errorMsg);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
