/*
 * Reads and writes the envelope of a gift reply, whose "code" is an int and whose "data" object
 * the LiveGift mapper parses into the gift field. Unknown keys are skipped, and a reply with no
 * "data" or with "data": null leaves gift null.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveGift$LiveGiftResponse$$JsonObjectMapper extends JsonMapper<LiveGift.LiveGiftResponse> {
  private static final JsonMapper<LiveGift> liveGiftMapper = LoganSquare.mapperFor(LiveGift.class);

  @Override
  public LiveGift.LiveGiftResponse parse(JsonParser jsonParser) throws IOException {
    LiveGift.LiveGiftResponse object = new LiveGift.LiveGiftResponse();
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
  public void parseField(LiveGift.LiveGiftResponse object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A missing code stays 0, and a value getValueAsInt cannot convert also gives 0, so 0 can't
      // tell the two apart.
      object.code = jsonParser.getValueAsInt();
    } else if ("data".equals(fieldName)) {
      object.gift = liveGiftMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveGift.LiveGiftResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // code is written on every call, while "data" appears only for a non-null gift, written as a
    // full object with its own braces.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.gift != null) {
      jsonGenerator.writeFieldName("data");
      liveGiftMapper.serialize(object.gift, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
