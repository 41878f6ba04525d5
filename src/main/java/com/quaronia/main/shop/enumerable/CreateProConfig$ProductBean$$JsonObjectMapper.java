/*
 * Converts a ProductBean to and from a flat JSON object of five string keys: is_require, subtitle,
 * tips, title and warn_tips. parse validates the start token and walks the keys, delegating each
 * value to parseField. serialize writes back only the non-null strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class CreateProConfig$ProductBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.ProductBean> {
  @Override
  public CreateProConfig.ProductBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.ProductBean instance = new CreateProConfig.ProductBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      // A value that is not an object, such as null, gives null. skipChildren consumes an array
      // first so the parser stays aligned for whoever called this.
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

  @Override
  public void parseField(CreateProConfig.ProductBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("is_require".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null or for an object or array value, and
      // the text of a number or boolean, so true becomes "true".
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
   * Null fields are omitted, so a round trip keeps them null rather than empty. Keys are written
   * in a fixed alphabetical order.
   */
  @Override
  public void serialize(CreateProConfig.ProductBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
