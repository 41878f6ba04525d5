/*
 * Maps ParamPoJo's three string keys "id", "pageId" and "type" to and from JSON. parse requires an
 * object at the root and passes each key to parseField. serialize writes only the non-null fields.
 * Unknown keys are ignored, so a parsed object may have any subset of the three fields set.
 */
package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveDiscoverChannelItem$ParamPoJo$$JsonObjectMapper
    extends JsonMapper<LiveDiscoverChannelItem.ParamPoJo> {

  @Override
  public LiveDiscoverChannelItem.ParamPoJo parse(JsonParser jsonParser) throws IOException {
    LiveDiscoverChannelItem.ParamPoJo _instance = new LiveDiscoverChannelItem.ParamPoJo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a root of [1,2], skipChildren consumes the array before null is returned. A scalar root
    // returns null without skipping anything.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_instance, fieldName, jsonParser);
      // With {"id":{"x":1}}, parseField stores null for id and this call skips the nested object,
      // so parsing continues at the next key.
      jsonParser.skipChildren();
    }
    return _instance;
  }

  @Override
  public void parseField(LiveDiscoverChannelItem.ParamPoJo obj,
      String fieldName,
      JsonParser jsonParser)
      throws IOException {
    if ("id".equals(fieldName)) {
      // Numbers are kept as text, so "id":42 gives "42" and a JSON null gives null.
      obj.id = jsonParser.getValueAsString(null);
    } else if ("pageId".equals(fieldName)) {
      obj.pageId = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      obj.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveDiscoverChannelItem.ParamPoJo obj,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd)
      throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lvalue_id = obj.id;
    if (lvalue_id != null) {
      jsonGenerator.writeStringField("id", lvalue_id);
    }
    String lvalue_pageId = obj.pageId;
    if (lvalue_pageId != null) {
      jsonGenerator.writeStringField("pageId", lvalue_pageId);
    }
    String lvalue_type = obj.type;
    if (lvalue_type != null) {
      jsonGenerator.writeStringField("type", lvalue_type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
