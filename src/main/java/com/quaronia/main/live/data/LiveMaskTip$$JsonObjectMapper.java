/*
 * Maps LiveMaskTip to and from a JSON object with four string fields: button_text, desc, pic_url
 * and title. parse checks for an object, then hands each field to parseField. serialize writes
 * back only the fields that are non-null, so a tip with all fields null becomes {}.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveMaskTip$$JsonObjectMapper extends JsonMapper<LiveMaskTip> {

  @Override
  public LiveMaskTip parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    LiveMaskTip instance = new LiveMaskTip();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object gives null instead of an empty tip.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // The value of an unknown field is skipped when it is an object or array, so the loop stays
      // on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveMaskTip instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("button_text".equals(fieldName)) {
      // A null or nested value gives null, while numbers and booleans are kept as their text.
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveMaskTip object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.buttonText != null) {
      jsonGenerator.writeStringField("button_text", object.buttonText);
    }

    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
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
