/*
 * Reads and writes the JSON form of a sticker event through Jackson's streaming API. parse makes
 * sure the parser is on an object, passes each key and value to parseField and skips any nested
 * value left unread. parseField maps the act_* and img_url keys onto the Pojo fields, and
 * serialize writes them back, skipping null strings.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverStickerEvent$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverStickerEvent.Pojo> {

  @Override
  public final DiscoverStickerEvent.Pojo parse(JsonParser jsonParser) throws java.io.IOException {
    DiscoverStickerEvent.Pojo instance = new DiscoverStickerEvent.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, JSON null included, is skipped and gives null rather than an
    // empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String str = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, str, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(DiscoverStickerEvent.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The act_action key fills actionUrl. Keys are matched exactly, so a key in different case is
    // ignored.
    if ("act_action".equals(fieldName)) {
      instance.actionUrl = jsonParser.getValueAsString((String) null);
    } else if ("act_desc".equals(fieldName)) {
      instance.actionDesc = jsonParser.getValueAsString((String) null);
    } else if ("img_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString((String) null);
    } else if ("act_name".equals(fieldName)) {
      instance.actionName = jsonParser.getValueAsString((String) null);
    } else if ("act_type".equals(fieldName)) {
      // The conversion is lenient: a numeric string such as "2" gives 2, and a null or non-numeric
      // value gives 0. When the key is absent, the field keeps its default of 0.
      instance.actionType = jsonParser.getValueAsInt(0);
    }
  }

  @Override
  public final void serialize(DiscoverStickerEvent.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.actionUrl != null) {
      jsonGenerator.writeStringField("act_action", object.actionUrl);
    }
    if (object.actionDesc != null) {
      jsonGenerator.writeStringField("act_desc", object.actionDesc);
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("img_url", object.imageUrl);
    }
    if (object.actionName != null) {
      jsonGenerator.writeStringField("act_name", object.actionName);
    }
    // act_type is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("act_type", object.actionType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
