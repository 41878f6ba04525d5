/*
 * Converts an InfoListBean to and from a JSON object with two string keys, "desc" and "price". The
 * "price" key is stored in and written from the Java field title, matching the annotation on that
 * field, so {"price":"10"} parses to title "10" and serializes back under "price".
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.TransferGoodsPriceInfoData.InfoListBean;

import java.io.IOException;

public final class TransferGoodsPriceInfoData$InfoListBean$$JsonObjectMapper extends JsonMapper<InfoListBean> {

  @Override
  public InfoListBean parse(JsonParser jsonParser) throws IOException {
    InfoListBean instance = new InfoListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, which the parent mapper keeps as a null list entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value under a key this mapper ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InfoListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(InfoListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String desc = object.desc;
    if (desc != null) {
      jsonGenerator.writeStringField("desc", desc);
    }
    String title = object.title;
    if (title != null) {
      // The output key is "price" even though the value comes from title, so parse and serialize
      // agree.
      jsonGenerator.writeStringField("price", title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
