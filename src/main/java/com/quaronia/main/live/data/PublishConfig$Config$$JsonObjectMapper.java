/*
 * Converts one encoder preset (PublishConfig.Config) to and from a flat JSON object of five
 * integers. parse checks that the value is an object and sends each key to parseField, which
 * ignores unknown keys. serialize writes all five keys every time, so unset values come out as 0.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PublishConfig$Config$$JsonObjectMapper extends JsonMapper<PublishConfig.Config> {
  @Override
  public PublishConfig.Config parse(JsonParser jsonParser) throws IOException {
    PublishConfig.Config instance = new PublishConfig.Config();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object value yields null. PublishConfig.chooseConfig treats a null preset as
      // missing.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested value under an unknown key, so the loop moves on to the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PublishConfig.Config instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bitrate".equals(fieldName)) {
      instance.bitrate = jsonParser.getIntValue();
    } else if ("framerate".equals(fieldName)) {
      instance.framerate = jsonParser.getIntValue();
    } else if ("kframe_interval".equals(fieldName)) {
      instance.kframeInterval = jsonParser.getIntValue();
    } else if ("resolution_hight".equals(fieldName)) {
      instance.resolutionHeight = jsonParser.getIntValue();
    } else if ("resolution_width".equals(fieldName)) {
      instance.resolutionWidth = jsonParser.getIntValue();
    }
  }

  @Override
  public void serialize(PublishConfig.Config object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every field is written without a null check, because all five are primitives.
    jsonGenerator.writeNumberField("bitrate", object.bitrate);
    jsonGenerator.writeNumberField("framerate", object.framerate);
    jsonGenerator.writeNumberField("kframe_interval", object.kframeInterval);
    jsonGenerator.writeNumberField("resolution_hight", object.resolutionHeight);
    jsonGenerator.writeNumberField("resolution_width", object.resolutionWidth);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
