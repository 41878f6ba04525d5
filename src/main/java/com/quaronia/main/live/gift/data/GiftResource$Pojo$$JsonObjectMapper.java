/*
 * Reads and writes one GiftResource.Pojo as a flat JSON object of two ints and four strings. parse
 * checks that it stands on an object, then feeds each key to parseField. Unknown keys and nested
 * values are skipped. serialize writes the keys in alphabetical order, ints always and strings
 * only when they are not null.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GiftResource$Pojo$$JsonObjectMapper extends JsonMapper<GiftResource.Pojo> {
  @Override
  public GiftResource.Pojo parse(JsonParser jsonParser) throws IOException {
    GiftResource.Pojo instance = new GiftResource.Pojo();
    // Only a parser with no current token is advanced. When called per array element, the caller
    // has already moved onto the element's token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as null inside the "data" array, yields null and is skipped so
    // the array loop can continue.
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
  public void parseField(GiftResource.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("duration".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as an int, so a missing or odd
      // "duration" and a real 0 look the same.
      instance.duration = jsonParser.getValueAsInt();
    } else if ("dynamic".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, while a number is returned as its text,
      // so 3 becomes "3".
      instance.dynamic = jsonParser.getValueAsString(null);
    } else if ("full_screen".equals(fieldName)) {
      instance.fullScreen = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.giftId = jsonParser.getValueAsInt();
    } else if ("key".equals(fieldName)) {
      instance.key = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GiftResource.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields have no null state, so "duration" and "id" are written even when never set,
    // as 0.
    jsonGenerator.writeNumberField("duration", object.duration);
    String lslocaldynamic = object.dynamic;
    if (lslocaldynamic != null) {
      jsonGenerator.writeStringField("dynamic", lslocaldynamic);
    }
    String lslocalfullScreen = object.fullScreen;
    if (lslocalfullScreen != null) {
      jsonGenerator.writeStringField("full_screen", lslocalfullScreen);
    }
    jsonGenerator.writeNumberField("id", object.giftId);
    String lslocalkey = object.key;
    if (lslocalkey != null) {
      jsonGenerator.writeStringField("key", lslocalkey);
    }
    String lslocalversion = object.version;
    if (lslocalversion != null) {
      jsonGenerator.writeStringField("version", lslocalversion);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
