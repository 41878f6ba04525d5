/*
 * Reads and writes a BrandBean as a flat JSON object of five string keys. parse checks the
 * starting token, then feeds each key and its value to parseField, which matches it against desc,
 * is_require, subtitle, title and warn_tips. serialize writes back whichever of those values are
 * non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class CreateProConfig$BrandBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.BrandBean> {
  @Override
  public CreateProConfig.BrandBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.BrandBean instance = new CreateProConfig.BrandBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass handles one key. skipChildren steps over an object or array value that parseField
    // left unread, such as one under an unknown key, so the loop stays aligned on field names.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateProConfig.BrandBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.getValueAsString(null));
    } else if ("is_require".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a container value, and the text form
      // of a number or boolean. So "is_require": 1 is stored as "1" and true as "true".
      instance.setIsRequire(jsonParser.getValueAsString(null));
    } else if ("subtitle".equals(fieldName)) {
      instance.setSubtitle(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("warn_tips".equals(fieldName)) {
      instance.setWarnTips(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Fields are written in a fixed order and null ones are omitted. With writeStartAndEnd false,
   * the caller supplies the surrounding braces.
   */
  @Override
  public void serialize(CreateProConfig.BrandBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getDesc() != null) {
      jsonGenerator.writeStringField("desc", object.getDesc());
    }

    if (object.getIsRequire() != null) {
      jsonGenerator.writeStringField("is_require", object.getIsRequire());
    }

    if (object.getSubtitle() != null) {
      jsonGenerator.writeStringField("subtitle", object.getSubtitle());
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
