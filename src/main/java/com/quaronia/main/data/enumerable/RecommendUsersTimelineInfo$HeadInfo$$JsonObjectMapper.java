/*
 * Maps the HeadInfo object, with keys "text", "refresh" and "nextkey", to and from its three
 * fields. "refresh" goes through YesNoConverter and the other two are plain strings; parse and
 * serialize follow the same token walk as the other mappers in this package.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.RecommendUsersTimelineInfo.HeadInfo;

import java.io.IOException;

public final class RecommendUsersTimelineInfo$HeadInfo$$JsonObjectMapper extends JsonMapper<HeadInfo> {
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public HeadInfo parse(JsonParser jsonParser) throws IOException {
    HeadInfo instance = new HeadInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A "head" value of JSON null returns null here, so headInfo ends up null.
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
  public void parseField(HeadInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      instance.headTitle = jsonParser.getValueAsString(null);
    } else if ("refresh".equals(fieldName)) {
      instance.needRefresh = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("nextkey".equals(fieldName)) {
      // getValueAsString with a null default gives null for a JSON null, an object or an array,
      // and gives the text of a number, so "nextkey": 42 is stored as "42".
      instance.nextKey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HeadInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.headTitle != null) {
      jsonGenerator.writeStringField("text", object.headTitle);
    }

    // The converter is called on every write, while the two strings are skipped when null.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.needRefresh, "refresh", true, jsonGenerator);
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
