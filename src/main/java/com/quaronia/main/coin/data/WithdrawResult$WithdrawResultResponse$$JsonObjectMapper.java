/*
 * Converts WithdrawResultResponse, an envelope of code, title, msg and a nested data object, to
 * and from JSON; parseField reads the scalars directly and hands data to the WithdrawResult
 * mapper, and serialize does the reverse.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.coin.data.WithdrawResult.WithdrawResultResponse;

import java.io.IOException;

public final class WithdrawResult$WithdrawResultResponse$$JsonObjectMapper extends JsonMapper<WithdrawResultResponse> {

  /**
   * Looked up once when this class initializes and reused for every data object.
   */
  private static final JsonMapper<WithdrawResult> WITHDRAWRESULT__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(WithdrawResult.class);

  @Override
  public WithdrawResultResponse parse(JsonParser jsonParser) throws IOException {
    WithdrawResultResponse instance = new WithdrawResultResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object top-level value yields null instead of an envelope.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WithdrawResultResponse instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsInt converts where it can: "code": "200" gives 200, while JSON null or a
      // non-numeric string gives 0.
      instance.code = jsonParser.getValueAsInt();
    } else if ("data".equals(fieldName)) {
      // Null when data is missing or not an object, for example "data": null.
      instance.data = WITHDRAWRESULT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(WithdrawResultResponse object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The primitive code is always written, so a response built without one serializes as "code":
    // 0.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.data != null) {
      // The key goes out first; the nested mapper then writes the object with its own braces.
      jsonGenerator.writeFieldName("data");
      WITHDRAWRESULT__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
