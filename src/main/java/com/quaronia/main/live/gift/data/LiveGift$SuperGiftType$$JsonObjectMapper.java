/*
 * Reads and writes one entry of a gift's animation_types list: a "type" code that
 * CityTypeConverter turns into a GiftTheme, and a "msg" string. parse returns null for any value
 * that is not an object, which is how a non-object array element becomes a null list entry.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveGift$SuperGiftType$$JsonObjectMapper extends JsonMapper<LiveGift.SuperGiftType> {
  protected static final LiveGift.CityTypeConverter cityTypeConverter = new LiveGift.CityTypeConverter();

  @Override
  public LiveGift.SuperGiftType parse(JsonParser jsonParser) throws IOException {
    LiveGift.SuperGiftType object = new LiveGift.SuperGiftType();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveGift.SuperGiftType object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      // The converter reads the value as a string and maps it through getFromString, so "type":
      // "3" gives EGYPT and an unmapped code such as "7" gives null.
      object.giftType = cityTypeConverter.parse(jsonParser);
    } else if ("msg".equals(fieldName)) {
      object.message = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveGift.SuperGiftType object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The converter writes the "type" key itself, with the text that convertToString gives for
    // giftType.
    cityTypeConverter.serialize(object.giftType, "type", true, jsonGenerator);
    if (object.message != null) {
      jsonGenerator.writeStringField("msg", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
