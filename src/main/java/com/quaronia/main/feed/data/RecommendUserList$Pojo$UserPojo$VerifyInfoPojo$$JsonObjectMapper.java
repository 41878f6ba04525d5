package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps the verify_info object, which holds verify_des and verify_text.
 */
public final class RecommendUserList$Pojo$UserPojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<RecommendUserList.Pojo.UserPojo.VerifyInfoPojo> {
  @Override
  public final RecommendUserList.Pojo.UserPojo.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    RecommendUserList.Pojo.UserPojo.VerifyInfoPojo instance = new RecommendUserList.Pojo.UserPojo.VerifyInfoPojo();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // A non-object value, JSON null included, gives null. fromPojo then leaves the User's
    // verifyInfo with both fields unset.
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
  public final void parseField(RecommendUserList.Pojo.UserPojo.VerifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored. A later duplicate overwrites an earlier one.
    if ("verify_des".equals(fieldName)) {
      instance.verifyDes = jsonParser.a((String) null);
    } else if ("verify_text".equals(fieldName)) {
      instance.verifyText = jsonParser.a((String) null);
    }
  }

  @Override
  public final void serialize(RecommendUserList.Pojo.UserPojo.VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null fields are omitted, so an object whose fields are both null is written with no keys.
    if (object.verifyDes != null) {
      jsonGenerator.a("verify_des", object.verifyDes);
    }
    if (object.verifyText != null) {
      jsonGenerator.a("verify_text", object.verifyText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
