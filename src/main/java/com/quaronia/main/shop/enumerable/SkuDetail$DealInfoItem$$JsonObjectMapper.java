/*
 * Maps a deal item of five string fields to and from JSON by exact key name; unknown keys are
 * skipped and null fields are omitted when writing.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$DealInfoItem$$JsonObjectMapper extends JsonMapper<SkuDetail.DealInfoItem> {
  @Override
  public SkuDetail.DealInfoItem parse(JsonParser jsonParser) throws IOException {
    SkuDetail.DealInfoItem instance = new SkuDetail.DealInfoItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null, a scalar or an array yields null instead of an item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The parser must end on this object's END_OBJECT so that an enclosing array or object parser
    // can continue from there.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.DealInfoItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      // num is text, not an int: a JSON number 3 is stored as "3" and written back as the string
      // "3", which changes its JSON type.
      instance.num = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.DealInfoItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Callers nesting this inside an already open object pass false and write the braces
    // themselves.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    if (object.num != null) {
      jsonGenerator.writeStringField("num", object.num);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
