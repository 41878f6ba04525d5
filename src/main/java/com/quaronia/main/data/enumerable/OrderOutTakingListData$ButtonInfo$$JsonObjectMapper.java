/*
 * Reads and writes OrderOutTakingListData.ButtonInfo, which has five string fields, as a JSON
 * object. parse checks that the parser sits on an object and feeds each field to parseField, which
 * matches the key exactly and stores its value. serialize writes each non-null field under the
 * same key. No parent mapper is involved, so only these five keys are kept.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderOutTakingListData$ButtonInfo$$JsonObjectMapper extends JsonMapper<OrderOutTakingListData.ButtonInfo> {
  @Override
  public OrderOutTakingListData.ButtonInfo parse(JsonParser jsonParser) throws IOException {
    OrderOutTakingListData.ButtonInfo instance = new OrderOutTakingListData.ButtonInfo();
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
  public void parseField(OrderOutTakingListData.ButtonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null, object or array, and yields the text
      // of a number or boolean, so 12 becomes "12".
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("jump_url".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // Any other key falls through with nothing stored. parse then skips the value, nested or
      // not, so unknown keys are dropped silently.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderOutTakingListData.ButtonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null, so absent keys stay absent after
    // a round trip.
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    if (object.jumpUrl != null) {
      jsonGenerator.writeStringField("jump_url", object.jumpUrl);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
