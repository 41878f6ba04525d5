/*
 * Reads and writes QiniuUploadToken as JSON, handling the "name" and "token" keys itself and
 * passing every other key to the BaseRespData mapper. parse walks one object's keys and calls
 * parseField for each value; serialize writes the two strings, then lets the base mapper add its
 * fields inside the same braces.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class QiniuUploadToken$$JsonObjectMapper extends JsonMapper<QiniuUploadToken> {
  /**
   * Base-class mapper, looked up once when this class loads and shared by all calls.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public QiniuUploadToken parse(JsonParser jsonParser) throws IOException {
    QiniuUploadToken instance = new QiniuUploadToken();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
  public void parseField(QiniuUploadToken instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    }
    else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString((String) null);
    }
    else {
      // Keys other than "name" and "token" go to the base mapper, so base fields are filled from
      // the same object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(QiniuUploadToken object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }

    // false keeps the base mapper from opening a second object; its keys follow "name" and
    // "token".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
