/*
 * Reads and writes the JSON form of StarLevelInfo.Pojo with the Jackson streaming API. parse walks
 * one object key by key and hands each value to parseField, which fills the matching field.
 * serialize writes the same four keys back, always writing the integers and leaving out a null
 * icon_url, so a round trip keeps it null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StarLevelInfo$Pojo$$JsonObjectMapper extends JsonMapper<StarLevelInfo.Pojo> {

  @Override
  public StarLevelInfo.Pojo parse(JsonParser jsonParser) throws IOException {
    StarLevelInfo.Pojo object = new StarLevelInfo.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped whole and yields null, not an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // After parseField has read a value, this steps past any nested array or object it left
      // unread, such as an unknown key holding an object; on a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StarLevelInfo.Pojo object, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("height".equals(fieldName)) {
      object.height = jsonParser.getValueAsInt();
    } else if ("icon_count".equals(fieldName)) {
      object.iconCount = jsonParser.getValueAsInt();
    } else if ("icon_url".equals(fieldName)) {
      object.iconUrl = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      object.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(StarLevelInfo.Pojo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // With false the caller has already opened an object, so only the fields are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("height", object.height);
    jsonGenerator.writeNumberField("icon_count", object.iconCount);
    if (object.iconUrl != null) {
      jsonGenerator.writeStringField("icon_url", object.iconUrl);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
