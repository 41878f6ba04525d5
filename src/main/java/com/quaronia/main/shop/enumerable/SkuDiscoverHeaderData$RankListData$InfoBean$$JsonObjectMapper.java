/*
 * Converts an InfoBean to and from JSON using Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse moves to the object start and loops over its keys. It
 * hands each value to parseField, then skips whatever that call left unread. serialize writes only
 * the non-null fields, and both "price" and "rank" are read as strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDiscoverHeaderData$RankListData$InfoBean$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.RankListData.InfoBean> {
  @Override
  public SkuDiscoverHeaderData.RankListData.InfoBean parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverHeaderData.RankListData.InfoBean object = new SkuDiscoverHeaderData.RankListData.InfoBean();
    // A fresh parser has no current token yet, so it is advanced once. A parser passed in by an
    // enclosing mapper already sits on this value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null, yields null. skipChildren steps over an
    // array value so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // For a scalar value this does nothing. For an unknown key whose value is an object or
      // array, it jumps to the matching end token so the next nextToken lands on a key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.RankListData.InfoBean object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("price".equals(fieldName)) {
      object.price = jsonParser.getValueAsString(null);
    } else if ("rank".equals(fieldName)) {
      object.rank = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.RankListData.InfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lvalue = object.price;
    if (lvalue != null) {
      jsonGenerator.writeStringField("price", lvalue);
    }
    String lvalue2 = object.rank;
    if (lvalue2 != null) {
      jsonGenerator.writeStringField("rank", lvalue2);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
