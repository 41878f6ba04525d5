/*
 * Maps SHSkuDetail.DescItem, a pair of title and description strings, to and from JSON. parse
 * reads one object key by key through parseField, and serialize writes back whichever of the two
 * strings are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SHSkuDetail$DescItem$$JsonObjectMapper extends JsonMapper<SHSkuDetail.DescItem> {
  /**
   * Returns null for anything other than an object, so a null element in a "desc_list" array
   * becomes a null entry in the list.
   */
  @Override
  public SHSkuDetail.DescItem parse(JsonParser jsonParser) throws IOException {
    SHSkuDetail.DescItem instance = new SHSkuDetail.DescItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(SHSkuDetail.DescItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored here and skipped by parse. A numeric value is stored as its text,
    // and JSON null gives null.
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false, only the two fields are written, into an object the caller has
   * opened.
   */
  @Override
  public void serialize(SHSkuDetail.DescItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
