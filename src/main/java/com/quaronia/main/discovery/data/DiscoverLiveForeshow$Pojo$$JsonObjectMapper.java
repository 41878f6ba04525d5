/*
 * Reads and writes DiscoverLiveForeshow.Pojo as a JSON object through LoganSquare's streaming
 * Jackson API. parse walks the object key by key and hands each value to parseField, which sets
 * the matching field. serialize writes those fields back under the same keys. Keys that parseField
 * does not recognise are read past and dropped.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverLiveForeshow$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverLiveForeshow.Pojo> {
  @Override
  public final DiscoverLiveForeshow.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverLiveForeshow.Pojo instance = new DiscoverLiveForeshow.Pojo();
    // A fresh parser has no current token yet, so one step moves it onto the first token. A parser
    // that an outer mapper has already placed on the object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null or an array, is skipped whole and yields null
    // rather than an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, as it does for an unknown key, this
      // skips past it so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(DiscoverLiveForeshow.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("foreshow_img".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("foreshow_time".equals(fieldName)) {
      // A JSON null or a value that cannot be converted to a long becomes 0.
      instance.time = jsonParser.getValueAsLong(0L);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public final void serialize(DiscoverLiveForeshow.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("foreshow_img", object.imgUrl);
    }
    // time is always written, even when it is 0, unlike the strings, which are left out when null.
    jsonGenerator.writeNumberField("foreshow_time", object.time);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
