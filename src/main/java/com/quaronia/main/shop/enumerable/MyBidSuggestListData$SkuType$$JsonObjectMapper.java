/*
 * Reads and writes SkuType, the element of TypeFilter's list, as a JSON object with the string
 * keys name and type; other keys are skipped and null fields are not written.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyBidSuggestListData$SkuType$$JsonObjectMapper extends JsonMapper<MyBidSuggestListData.SkuType> {

  @Override
  public MyBidSuggestListData.SkuType parse(JsonParser jp) throws IOException {
    MyBidSuggestListData.SkuType instance = new MyBidSuggestListData.SkuType();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Non-object values give null, which TypeFilter's list loop stores as a null element.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyBidSuggestListData.SkuType instance, String fieldName, JsonParser jp) throws IOException {
    if ("name".equals(fieldName)) {
      // A numeric type such as 2 is stored as the text "2"; a JSON null stores null.
      instance.name = jp.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyBidSuggestListData.SkuType object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Both fields are optional on output: null means the key is left out.
    if (object.name != null) {
      jgen.writeStringField("name", object.name);
    }
    if (object.type != null) {
      jgen.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
