/*
 * Converts a SkuBean to and from a JSON object with the string keys is_require, subtitle, tips,
 * title and warn_tips. parse moves through the object and gives each key to parseField. serialize
 * writes the non-null values back in the same key order.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class CreateProConfig$SkuBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.SkuBean> {
  @Override
  public CreateProConfig.SkuBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.SkuBean instance = new CreateProConfig.SkuBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      // Input that is not an object, a bare string for example, returns null rather than an empty
      // SkuBean. An array is skipped as a whole first.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Unmatched keys fall through with no assignment. Values are read with getValueAsString(null),
   * so a number is kept as its text, and a null, object or array becomes null.
   */
  @Override
  public void parseField(CreateProConfig.SkuBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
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
   * With writeStartAndEnd true, a complete object is written; false only adds fields to one the
   * caller has already started.
   */
  @Override
  public void serialize(CreateProConfig.SkuBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
