/*
 * Reads and writes the alert_msg dialog of a gift, a flat JSON object with the string fields
 * content, pic_url and title. parse follows the same token walk as the LiveGift mapper, returning
 * null for anything but an object, and serialize leaves out each null field.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveGift$DialogMessage$$JsonObjectMapper extends JsonMapper<LiveGift.DialogMessage> {
  @Override
  public LiveGift.DialogMessage parse(JsonParser jsonParser) throws IOException {
    LiveGift.DialogMessage object = new LiveGift.DialogMessage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // An unknown key with an object or array value is skipped whole by skipChildren, so it can't
    // shift the parser into the next field.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveGift.DialogMessage object, String fieldName, JsonParser jsonParser) throws IOException {
    // Each value is read with getValueAsString(null): a number such as "pic_url": 5 becomes the
    // text "5", while a JSON null, object or array leaves the field null.
    if ("content".equals(fieldName)) {
      object.content = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      object.picUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveGift.DialogMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
