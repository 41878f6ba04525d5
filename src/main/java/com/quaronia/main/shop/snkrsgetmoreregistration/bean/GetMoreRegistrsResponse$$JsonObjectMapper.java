/*
 * Converts the check-in response between JSON and GetMoreRegistrsResponse using Jackson streaming
 * calls. parse walks one object and hands each field name to parseField. parseField fills account
 * and sign_info and passes every other name to the BaseResponse mapper, so inherited fields land
 * on the same instance.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.shop.base.BaseResponse;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GetMoreRegistrsResponse$$JsonObjectMapper extends JsonMapper<GetMoreRegistrsResponse> {
  private static final JsonMapper<BaseResponse> baseResponseMapper = LoganSquare.mapperFor(BaseResponse.class);
  private static final JsonMapper<GetMoreRegistrsResponse.SignInfo> signInfoMapper = LoganSquare.mapperFor(GetMoreRegistrsResponse.SignInfo.class);

  @Override
  public GetMoreRegistrsResponse parse(JsonParser jsonParser) throws IOException {
    GetMoreRegistrsResponse instance = new GetMoreRegistrsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level array or JSON null is skipped and yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested object or array that parseField left unread, which keeps the loop
      // aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetMoreRegistrsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "12" into 12 and gives 0 for values it cannot
      // convert.
      instance.setAccount(jsonParser.getValueAsInt());
    } else if ("sign_info".equals(fieldName)) {
      instance.setSignInfo(signInfoMapper.parse(jsonParser));
    } else {
      baseResponseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetMoreRegistrsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // account is an int, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("account", object.getAccount());
    if (object.getSignInfo() != null) {
      jsonGenerator.writeFieldName("sign_info");
      signInfoMapper.serialize(object.getSignInfo(), jsonGenerator, true);
    }
    // false lets the base fields join this object instead of opening a nested one.
    baseResponseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
