/*
 * Converts a ReleaseTimeBean to and from a JSON object of seven string keys, including
 * release_time_start and release_time_end. parse steps through the object and passes each key with
 * its value to parseField, which stores recognised keys through setters. serialize writes back the
 * non-null values in alphabetical key order.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class CreateProConfig$ReleaseTimeBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.ReleaseTimeBean> {
  @Override
  public CreateProConfig.ReleaseTimeBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.ReleaseTimeBean instance = new CreateProConfig.ReleaseTimeBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField, skipChildren jumps over any object or array value it did not read. The
    // next nextToken is then a key or the closing brace.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateProConfig.ReleaseTimeBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("is_require".equals(fieldName)) {
      instance.setIsRequire(jsonParser.getValueAsString(null));
    } else if ("release_time_end".equals(fieldName)) {
      // Both release-time bounds are kept as given, as strings. A numeric value such as 20 is
      // stored as its text "20", and no format check is made here.
      instance.setReleaseTimeEnd(jsonParser.getValueAsString(null));
    } else if ("release_time_start".equals(fieldName)) {
      instance.setReleaseTimeStart(jsonParser.getValueAsString(null));
    } else if ("subtitle".equals(fieldName)) {
      instance.setSubtitle(jsonParser.getValueAsString(null));
    } else if ("tips".equals(fieldName)) {
      instance.setTips(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("warn_tips".equals(fieldName)) {
      instance.setWarnTips(jsonParser.getValueAsString(null));
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, for a caller that already opened an
   * object. A null value is skipped, not written as JSON null.
   */
  @Override
  public void serialize(CreateProConfig.ReleaseTimeBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getIsRequire() != null) {
      jsonGenerator.writeStringField("is_require", object.getIsRequire());
    }

    // The end bound is written before the start because keys follow alphabetical order.
    if (object.getReleaseTimeEnd() != null) {
      jsonGenerator.writeStringField("release_time_end", object.getReleaseTimeEnd());
    }

    if (object.getReleaseTimeStart() != null) {
      jsonGenerator.writeStringField("release_time_start", object.getReleaseTimeStart());
    }

    if (object.getSubtitle() != null) {
      jsonGenerator.writeStringField("subtitle", object.getSubtitle());
    }

    if (object.getTips() != null) {
      jsonGenerator.writeStringField("tips", object.getTips());
    }

    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }

    if (object.getWarnTips() != null) {
      jsonGenerator.writeStringField("warn_tips", object.getWarnTips());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
