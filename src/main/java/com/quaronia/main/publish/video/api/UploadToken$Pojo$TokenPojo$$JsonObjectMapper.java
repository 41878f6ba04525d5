/*
 * Reads and writes the JSON of an upload token's data object, whose three string fields are name,
 * service_type and token. parse advances to the object, feeds each field to parseField, and
 * returns null for non-object input; serialize writes only the non-null fields, so null fields are
 * left out rather than written as JSON null.
 */
package com.quaronia.main.publish.video.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UploadToken$Pojo$TokenPojo$$JsonObjectMapper extends JsonMapper<UploadToken.Pojo.TokenPojo> {
  @Override
  public UploadToken.Pojo.TokenPojo parse(JsonParser jsonParser) throws IOException {
    UploadToken.Pojo.TokenPojo instance = new UploadToken.Pojo.TokenPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and skips any nested content parseField
    // left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UploadToken.Pojo.TokenPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // With a null default, a JSON null, object or array yields null, while numbers and booleans
    // come back as their text.
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("service_type".equals(fieldName)) {
      // The JSON key service_type maps to the camel-case serviceType field.
      instance.serviceType = jsonParser.getValueAsString((String) null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(UploadToken.Pojo.TokenPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.serviceType != null) {
      jsonGenerator.writeStringField("service_type", object.serviceType);
    }

    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
