/*
 * Converts LiveStatus objects to and from JSON objects with Jackson's streaming tokens. parse
 * checks that the input is an object, then reads it one key at a time and hands each value to
 * parseField, which stores it if the key is one of the seven known names and ignores it otherwise.
 * serialize writes the same seven keys back, leaving out status when it is null. When
 * writeStartAndEnd is false, it writes only the fields, so a parent mapper can embed them in an
 * object it has already opened.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveStatus$$JsonObjectMapper extends JsonMapper<LiveStatus> {
  @Override
  public LiveStatus parse(JsonParser jsonParser) throws IOException {
    LiveStatus instance = new LiveStatus();
    // A top-level call arrives before the first token, so the parser is advanced here; a nested
    // call from a parent mapper is already positioned on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or a number, is skipped and yields null rather than
    // an empty LiveStatus.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an unread nested object or array, for example under an unknown key,
      // this consumes it so that the next loop token is the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("audience_accm_num".equals(fieldName)) {
      instance.audienceAccmNum = jsonParser.getIntValue();
    } else if ("audience_num".equals(fieldName)) {
      instance.audienceNum = jsonParser.getIntValue();
    } else if ("id".equals(fieldName)) {
      instance.liveStatusId = jsonParser.getLongValue();
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getIntValue();
    } else if ("status".equals(fieldName)) {
      // getValueAsString(null) gives null when the value is JSON null or not a scalar.
      instance.status = jsonParser.getValueAsString(null);
    } else if ("suspend".equals(fieldName)) {
      instance.suspend = jsonParser.getIntValue();
    } else if ("countdown".equals(fieldName)) {
      instance.countdown = jsonParser.getIntValue();
    }
  }

  @Override
  public void serialize(LiveStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric fields are written every time, so a key missing from the input comes back out as 0.
    jsonGenerator.writeNumberField("audience_accm_num", object.audienceAccmNum);
    jsonGenerator.writeNumberField("audience_num", object.audienceNum);
    jsonGenerator.writeNumberField("id", object.liveStatusId);
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    jsonGenerator.writeNumberField("suspend", object.suspend);
    jsonGenerator.writeNumberField("countdown", object.countdown);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
