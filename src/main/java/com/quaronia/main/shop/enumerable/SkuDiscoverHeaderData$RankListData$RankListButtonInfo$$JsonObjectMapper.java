/*
 * Maps a RankListButtonInfo's two string fields, "link_url" and "title", to and from JSON. parse
 * moves to the object start, feeds each key to parseField and skips any nested value under an
 * unknown key. serialize omits null fields, so an instance with both fields null becomes {} when
 * braces are requested.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDiscoverHeaderData$RankListData$RankListButtonInfo$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.RankListData.RankListButtonInfo> {
  @Override
  public SkuDiscoverHeaderData.RankListData.RankListButtonInfo parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverHeaderData.RankListData.RankListButtonInfo object = new SkuDiscoverHeaderData.RankListData.RankListButtonInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null produces null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.RankListData.RankListButtonInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link_url".equals(fieldName)) {
      // With a null default, getValueAsString returns null for JSON null or an object or array
      // value. It returns the text form for a number or boolean.
      object.linkUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.RankListData.RankListButtonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller owns the braces, and this method only emits fields
    // into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lvalue = object.linkUrl;
    if (lvalue != null) {
      jsonGenerator.writeStringField("link_url", lvalue);
    }
    String lvalue2 = object.title;
    if (lvalue2 != null) {
      jsonGenerator.writeStringField("title", lvalue2);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
