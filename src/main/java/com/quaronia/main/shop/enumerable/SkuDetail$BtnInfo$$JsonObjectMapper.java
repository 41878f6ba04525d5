/*
 * Maps a button description of six string fields to and from JSON. parse steps into one object and
 * routes each key through parseField, which matches names exactly; serialize emits the same six
 * keys in a fixed order, omitting null ones.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$BtnInfo$$JsonObjectMapper extends JsonMapper<SkuDetail.BtnInfo> {
  @Override
  public SkuDetail.BtnInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check and is discarded when the input turns out not
    // to be an object.
    SkuDetail.BtnInfo instance = new SkuDetail.BtnInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token; the loop stops at the END_OBJECT that closes this
    // object, leaving the parser there for the caller.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.BtnInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // price is kept as text, so a numeric JSON value such as 9.9 arrives as the string "9.9".
      instance.price = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("top_text".equals(fieldName)) {
      instance.topText = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.BtnInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the key-value pairs are written, which lets another mapper
    // nest them inside its own object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.topText != null) {
      jsonGenerator.writeStringField("top_text", object.topText);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
