/*
 * Reads and writes the JSON for an upload-token response: an object with an int code and a nested
 * data object. parse feeds each field through parseField, which hands data to the TokenPojo
 * mapper; serialize always writes code but writes data only when it is non-null. Unknown fields
 * are ignored.
 */
package com.quaronia.main.publish.video.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UploadToken$Pojo$$JsonObjectMapper extends JsonMapper<UploadToken.Pojo> {
  /**
   * Looked up once from LoganSquare when the class loads and reused for every nested data object.
   */
  private static final JsonMapper<UploadToken.Pojo.TokenPojo> TOKEN_PJSON_NICE_MAIN_PUBLISH_VIDEO_API_UPLOADTOKEN_POJO_TOKENPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UploadToken.Pojo.TokenPojo.class);

  @Override
  public UploadToken.Pojo parse(JsonParser jsonParser) throws IOException {
    UploadToken.Pojo instance = new UploadToken.Pojo();
    // A fresh parser has no current token, so it is advanced once to reach the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value is skipped whole and yields null rather than an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content left unread, such as the value of an unknown field.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UploadToken.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsInt();
    } else if ("data".equals(fieldName)) {
      instance.data = TOKEN_PJSON_NICE_MAIN_PUBLISH_VIDEO_API_UPLOADTOKEN_POJO_TOKENPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(UploadToken.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("code", object.code);

    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      TOKEN_PJSON_NICE_MAIN_PUBLISH_VIDEO_API_UPLOADTOKEN_POJO_TOKENPOJO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
