/*
 * Maps the tip_item object of a ranking entry to and from GoatRankItemData.TipBean. parse follows
 * the same token walk as the entry mapper and fills bgColor, text and textColor from their
 * snake_case keys, ignoring other keys; serialize writes only the non-null ones.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoatRankItemData$TipBean$$JsonObjectMapper extends JsonMapper<GoatRankItemData.TipBean> {
  @Override
  public GoatRankItemData.TipBean parse(JsonParser jsonParser) throws IOException {
    GoatRankItemData.TipBean instance = new GoatRankItemData.TipBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null for tip_item takes this branch, so the entry's tipBean is set to null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Returning when END_OBJECT is reached leaves that token current, so the entry mapper's
    // following skipChildren call does nothing and its field loop carries on.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoatRankItemData.TipBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GoatRankItemData.TipBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.bgColor != null) {
      generator.writeStringField("bg_color", object.bgColor);
    }

    if (object.text != null) {
      generator.writeStringField("text", object.text);
    }

    if (object.textColor != null) {
      generator.writeStringField("text_color", object.textColor);
    }
    // When the entry mapper calls with true, this closes the tip_item object.
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
