/*
 * Maps a ProductNameBean to and from a JSON object with the string keys is_require, subtitle,
 * tips, title and warn_tips. parse advances key by key and lets parseField assign each recognised
 * one. serialize emits the same keys for whichever values are non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class CreateProConfig$ProductNameBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.ProductNameBean> {
  @Override
  public CreateProConfig.ProductNameBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.ProductNameBean instance = new CreateProConfig.ProductNameBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Starting anywhere other than an object start returns null. When the value is an array,
    // skipChildren moves the parser to its end first.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      // parseField ignores keys outside the five. skipChildren then skips any nested object or
      // array they carry, so the next pass reads a key.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * A key appearing twice keeps its last value, since each match just calls the setter again.
   */
  @Override
  public void parseField(CreateProConfig.ProductNameBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("is_require".equals(fieldName)) {
      instance.setIsRequire(jsonParser.getValueAsString(null));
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
   * With writeStartAndEnd true, the fields are wrapped in their own object; false appends them to
   * an object the caller has open.
   */
  @Override
  public void serialize(CreateProConfig.ProductNameBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getIsRequire() != null) {
      jsonGenerator.writeStringField("is_require", object.getIsRequire());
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
