/*
 * Reads and writes a single tab with a name and a type, both text. parse requires an object,
 * passes each key to parseField and skips any nested values it did not read. serialize writes only
 * the non-null fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BindGoodsExpressConfig$TabBean$$JsonObjectMapper extends JsonMapper<BindGoodsExpressConfig.TabBean> {
  @Override
  public BindGoodsExpressConfig.TabBean parse(JsonParser jsonParser) throws IOException {
    BindGoodsExpressConfig.TabBean instance = new BindGoodsExpressConfig.TabBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null, which the parent mapper stores as a null tab.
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
  public void parseField(BindGoodsExpressConfig.TabBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or a nested object and gives text for
      // numbers, so a type of 3 becomes "3".
      instance.name = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BindGoodsExpressConfig.TabBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is true the braces are written here. When it is false only the fields
    // are written, into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslistName = object.name;
    if (lslistName != null) {
      jsonGenerator.writeStringField("name", lslistName);
    }
    String lslistType = object.type;
    if (lslistType != null) {
      jsonGenerator.writeStringField("type", lslistType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
