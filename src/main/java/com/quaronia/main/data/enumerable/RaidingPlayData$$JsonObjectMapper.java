/*
 * Reads and writes a RaidingPlayData. parse walks the object's fields. parseField stores
 * success_img and success_text and hands any other name to the BaseRespData mapper. serialize
 * writes those two strings when they are non-null, then lets the parent mapper add its fields
 * inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class RaidingPlayData$$JsonObjectMapper extends JsonMapper<RaidingPlayData> {
  /**
   * Shared by parseField and serialize so BaseRespData's fields are mapped the same way in both
   * directions.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public RaidingPlayData parse(JsonParser jsonParser) throws IOException {
    RaidingPlayData instance = new RaidingPlayData();
    // A fresh parser has no current token, so it is moved onto the first one before the object
    // check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value returns null rather than an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops nested values the field handlers left unread, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RaidingPlayData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("success_img".equals(fieldName)) {
      instance.successImg = jsonParser.getValueAsString(null);
    } else if ("success_text".equals(fieldName)) {
      instance.successText = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RaidingPlayData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted instead of being written as JSON null.
    if (object.successImg != null) {
      jsonGenerator.writeStringField("success_img", object.successImg);
    }
    if (object.successText != null) {
      jsonGenerator.writeStringField("success_text", object.successText);
    }
    // false stops the parent from writing its own braces, so its fields join this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
