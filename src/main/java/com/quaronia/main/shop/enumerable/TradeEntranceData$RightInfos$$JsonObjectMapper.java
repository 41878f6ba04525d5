/*
 * Reads and writes the three string keys "click_url", "title" and "type" of a RightInfos object.
 * The item mapper calls parse when it reaches a "right_infos" value, and calls serialize with the
 * object braces turned on. Keys it does not know are ignored and skipped by the shared parse loop.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TradeEntranceData$RightInfos$$JsonObjectMapper extends JsonMapper<TradeEntranceData.RightInfos> {
  @Override
  public TradeEntranceData.RightInfos parse(JsonParser jsonParser) throws IOException {
	TradeEntranceData.RightInfos instance = new TradeEntranceData.RightInfos();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // The top-level value must be an object. For anything else, including JSON null, the value is
    // skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any object or array left unread under an ignored key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TradeEntranceData.RightInfos instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      // A JSON null, or an object or array value, gives the default of null here. A number gives
      // its text.
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TradeEntranceData.RightInfos object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalclickUrl = object.clickUrl;
    // A null field is left out entirely, so reading the output back leaves it null.
    if (lslocalclickUrl != null) {
      jsonGenerator.writeStringField("click_url", lslocalclickUrl);
    }
    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }
    String lslocaltype = object.type;
    if (lslocaltype != null) {
      jsonGenerator.writeStringField("type", lslocaltype);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
