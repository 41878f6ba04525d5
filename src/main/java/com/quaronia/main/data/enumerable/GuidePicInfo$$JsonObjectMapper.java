/*
 * Maps GuidePicInfo to and from JSON for its six keyed fields. parse walks an object's fields into
 * parseField, which ignores unknown keys, and serialize writes the non-null strings plus ratio.
 * The members index, totalSize and isShowTxtIndicator are neither read nor written here.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GuidePicInfo$$JsonObjectMapper extends JsonMapper<GuidePicInfo> {

  @Override
  public GuidePicInfo parse(JsonParser jsonParser) throws IOException {
    GuidePicInfo instance = new GuidePicInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null included, produces null rather than an empty
    // GuidePicInfo.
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
  public void parseField(GuidePicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("img_url".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("ratio".equals(fieldName)) {
      // Read as a double and narrowed to float; a number like 1.5 stays 1.5, a numeric string is
      // converted, and a value that cannot be read as a number gives 0.
      instance.ratio = (float) jsonParser.getValueAsDouble();
    } else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GuidePicInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.addTime != null) {
      generator.writeStringField("add_time", object.addTime);
    }

    if (object.id != null) {
      generator.writeStringField("id", object.id);
    }

    if (object.imgUrl != null) {
      generator.writeStringField("img_url", object.imgUrl);
    }

    // ratio is a primitive, so it is always written, as 0.0 when the key was missing.
    generator.writeNumberField("ratio", object.ratio);

    if (object.summary != null) {
      generator.writeStringField("summary", object.summary);
    }

    if (object.type != null) {
      generator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
