/*
 * Maps a SizeBean to and from a JSON object of five string keys: desc, is_require, subtitle, title
 * and warn_tips. parse checks for an object start, then hands each key and value to parseField.
 * serialize writes back the non-null strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class CreateProConfig$SizeBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.SizeBean> {
  @Override
  public CreateProConfig.SizeBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.SizeBean instance = new CreateProConfig.SizeBean();
    // A new parser with no current token is advanced once. When a parent mapper delegates here,
    // the parser is already on the value and stays there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each loop reads a key, steps onto its value, stores it, and then skips any unread container.
    // An unknown nested object therefore does not break the key loop.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateProConfig.SizeBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.getValueAsString(null));
    } else if ("is_require".equals(fieldName)) {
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
   * Null members are not written, so a value that parsed to null, such as a JSON null, vanishes on
   * the way back out.
   */
  @Override
  public void serialize(CreateProConfig.SizeBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
