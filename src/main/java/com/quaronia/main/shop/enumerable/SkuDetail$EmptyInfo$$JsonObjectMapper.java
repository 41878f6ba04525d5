/*
 * Maps SkuDetail.EmptyInfo to and from JSON; it holds a description and a link as text under
 * "empty_desc" and "link_url". parse checks that the input is an object and feeds each key to
 * parseField, which ignores all other keys. serialize writes each field only when it is set, so an
 * instance with both fields null becomes {}.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$EmptyInfo$$JsonObjectMapper extends JsonMapper<SkuDetail.EmptyInfo> {
  @Override
  public SkuDetail.EmptyInfo parse(JsonParser jsonParser) throws IOException {
    SkuDetail.EmptyInfo instance = new SkuDetail.EmptyInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or array here is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over the nested content of unknown keys before the next key is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.EmptyInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("empty_desc".equals(fieldName)) {
      // A JSON null leaves the field null, and serialize then omits it.
      instance.emptyDesc = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.EmptyInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the fields go into an object that the caller has already opened and will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.emptyDesc != null) {
      jsonGenerator.writeStringField("empty_desc", object.emptyDesc);
    }

    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
