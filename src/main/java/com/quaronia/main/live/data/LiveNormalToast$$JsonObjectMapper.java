/*
 * Converts LiveNormalToast to and from JSON as a LoganSquare mapper, walking the input the same
 * way as the other mappers here. parse reads one object key by key through parseField, and
 * serialize writes the fields back. block_anchor goes through a shared YesNoConverter; duration is
 * an int and the rest are strings.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class LiveNormalToast$$JsonObjectMapper extends JsonMapper<LiveNormalToast> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public LiveNormalToast parse(JsonParser jsonParser) throws IOException {
    LiveNormalToast instance = new LiveNormalToast();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and parsed as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so the next iteration starts on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveNormalToast instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("block_anchor".equals(fieldName)) {
      instance.blockAnchor = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("content_en".equals(fieldName)) {
      instance.contentEn = jsonParser.getValueAsString(null);
    } else if ("duration".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, for example null or a
      // non-numeric string, so a bad duration and an explicit 0 look the same.
      instance.duration = jsonParser.getValueAsInt();
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveNormalToast object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    yesNoConverter.serialize(object.blockAnchor, "block_anchor", true, jsonGenerator);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.contentEn != null) {
      jsonGenerator.writeStringField("content_en", object.contentEn);
    }
    // duration is a primitive and is always written, so an unset value serializes as 0, unlike the
    // string fields, which are skipped when null.
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.location != null) {
      jsonGenerator.writeStringField("location", object.location);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
