/*
 * Converts PackBuy.ListItem to and from JSON. parse checks for an object and dispatches each key
 * to parseField, which reads cover, desc and is_sneaker as strings and id as an int. serialize
 * writes the non-null strings and always writes id.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.PackBuy.ListItem;

import java.io.IOException;

public final class PackBuy$ListItem$$JsonObjectMapper extends JsonMapper<ListItem> {
  @Override
  public ListItem parse(JsonParser jsonParser) throws IOException {
    ListItem instance = new ListItem();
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
      // Skips any nested value under a key that parseField ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ListItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsInt gives 0 for a missing value, null or non-numeric text. A numeric string such
      // as "7" gives 7.
      instance.id = jsonParser.getValueAsInt();
    } else if ("is_sneaker".equals(fieldName)) {
      // Kept as text even when the JSON holds a boolean; true becomes "true".
      instance.isSneaker = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    // id is a primitive int, so it is always emitted, as 0 if it was never set.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.isSneaker != null) {
      jsonGenerator.writeStringField("is_sneaker", object.isSneaker);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
