/*
 * Reads and writes the verify_info object, which holds two optional strings. parse requires the
 * parser to be on an object or just before one, passes each key and value to parseField and skips
 * any nested value left over; serialize writes each string only when it is non-null.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverRecommendUser$Pojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<DiscoverRecommendUser.Pojo.VerifyInfoPojo> {

  @Override
  public final DiscoverRecommendUser.Pojo.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    DiscoverRecommendUser.Pojo.VerifyInfoPojo instance = new DiscoverRecommendUser.Pojo.VerifyInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, JSON null included, is skipped and gives null, which the
    // recommended-user mapper stores as a missing verifyInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String str = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, str, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(DiscoverRecommendUser.Pojo.VerifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not recognised here fall through untouched and parse skips their values; an object or
    // array under a known key becomes null.
    if ("verify_des".equals(fieldName)) {
      instance.verifyDes = jsonParser.getValueAsString((String) null);
    } else if ("verify_text".equals(fieldName)) {
      instance.verifyText = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(DiscoverRecommendUser.Pojo.VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller is expected to have written the opening brace already; the
    // recommended-user mapper passes true after writing the "verify_info" key itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.verifyDes != null) {
      jsonGenerator.writeStringField("verify_des", object.verifyDes);
    }
    if (object.verifyText != null) {
      jsonGenerator.writeStringField("verify_text", object.verifyText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
