/*
 * Converts the reminder response, which adds no fields, by delegating every field in both
 * directions to the BaseResponse mapper.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.shop.base.BaseResponse;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GetMoreRemindResponse$$JsonObjectMapper extends JsonMapper<GetMoreRemindResponse> {
  /**
   * Looked up once at class load and shared by every call.
   */
  private static final JsonMapper<BaseResponse> baseResponseMapper = LoganSquare.mapperFor(BaseResponse.class);

  @Override
  public GetMoreRemindResponse parse(JsonParser jsonParser) throws IOException {
    GetMoreRemindResponse instance = new GetMoreRemindResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Anything but a JSON object is skipped and produces null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value still unread after parseField returns, keeping the loop on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetMoreRemindResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every name goes to the base mapper, so this type reads exactly the fields that mapper
    // handles.
    baseResponseMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(GetMoreRemindResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // false keeps the base fields inside the object this method opens.
    baseResponseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
