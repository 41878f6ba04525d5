/*
 * Converts PublishInfo to and from a flat JSON object of five string fields. parse checks that the
 * value is an object and sends each key to parseField; unknown keys are ignored and skipped.
 * serialize writes each string only when it is non-null. fallbackIp is not among the mapped
 * fields, so it never appears in JSON.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PublishInfo$$JsonObjectMapper extends JsonMapper<PublishInfo> {
  @Override
  public PublishInfo parse(JsonParser jsonParser) throws IOException {
    PublishInfo instance = new PublishInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object value is skipped and yields null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested value under an unknown key, so the loop resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PublishInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The keys mix camelCase ("encodeType", "swEncodeType") and snake_case; each must match its
    // @JsonField name exactly.
    if ("encodeType".equals(fieldName)) {
      // getValueAsString(null) stores null for JSON null or any non-scalar value.
      instance.encodeType = jsonParser.getValueAsString(null);
    } else if ("publish_ip".equals(fieldName)) {
      instance.publishIp = jsonParser.getValueAsString(null);
    } else if ("publish_url".equals(fieldName)) {
      instance.publishUrl = jsonParser.getValueAsString(null);
    } else if ("stream_format".equals(fieldName)) {
      instance.streamFormat = jsonParser.getValueAsString(null);
    } else if ("swEncodeType".equals(fieldName)) {
      instance.swEncodeType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PublishInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out instead of being written as JSON null, so a null field is absent
    // when read back.
    if (object.encodeType != null) {
      jsonGenerator.writeStringField("encodeType", object.encodeType);
    }
    if (object.publishIp != null) {
      jsonGenerator.writeStringField("publish_ip", object.publishIp);
    }
    if (object.publishUrl != null) {
      jsonGenerator.writeStringField("publish_url", object.publishUrl);
    }
    if (object.streamFormat != null) {
      jsonGenerator.writeStringField("stream_format", object.streamFormat);
    }
    if (object.swEncodeType != null) {
      jsonGenerator.writeStringField("swEncodeType", object.swEncodeType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
