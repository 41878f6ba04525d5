/*
 * Reads and writes a SubInfos object: four string keys plus the integer "num". The item mapper
 * calls it once for each element of a "sub_infos" array. The parse loop steps onto each value,
 * lets parseField store it, and skips any nested structure left unread. Strings are written only
 * when non-null, while "num" is always written.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TradeEntranceData$SubInfos$$JsonObjectMapper extends JsonMapper<TradeEntranceData.SubInfos> {
  @Override
  public TradeEntranceData.SubInfos parse(JsonParser jsonParser) throws IOException {
	TradeEntranceData.SubInfos instance = new TradeEntranceData.SubInfos();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as a null array element is skipped, and null is returned for it.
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
  public void parseField(TradeEntranceData.SubInfos instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      // getValueAsInt gives 0 for values it cannot convert. So "num": "3" gives 3, while "num":
      // "abc" or "num": null gives 0.
      instance.num = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TradeEntranceData.SubInfos object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalclickUrl = object.clickUrl;
    if (lslocalclickUrl != null) {
      jsonGenerator.writeStringField("click_url", lslocalclickUrl);
    }
    String lslocalicon = object.icon;
    if (lslocalicon != null) {
      jsonGenerator.writeStringField("icon", lslocalicon);
    }
    // Because an int field has no null, an input with no "num" comes back out as "num": 0.
    jsonGenerator.writeNumberField("num", object.num);
    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }
    // The order in which keys are written does not matter to parseField, which matches them by
    // name.
    String lslocaltype = object.type;
    if (lslocaltype != null) {
      jsonGenerator.writeStringField("type", lslocaltype);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
