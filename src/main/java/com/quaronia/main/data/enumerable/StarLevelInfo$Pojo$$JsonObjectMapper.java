/*
 * Reads and writes StarLevelInfo.Pojo as JSON tokens for LoganSquare. parse walks one object and
 * passes each key to parseField, which fills height, icon_count, icon_url and width and ignores
 * other keys. serialize writes the three int fields every time and icon_url only when it is set.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StarLevelInfo$Pojo$$JsonObjectMapper extends JsonMapper<StarLevelInfo.Pojo> {
  @Override
  public StarLevelInfo.Pojo parse(JsonParser jsonParser) throws IOException {
    StarLevelInfo.Pojo instance = new StarLevelInfo.Pojo();
    // A parser that has not been advanced yet has no current token, so the first token is read
    // here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and null is returned, which makes StarLevel's list hold a null
    // element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested object or array of any key parseField ignores, so the loop lands on the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StarLevelInfo.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric values and truncates decimals, so 3.7
      // becomes 3.
      instance.height = jsonParser.getValueAsInt();
    } else if ("icon_count".equals(fieldName)) {
      instance.iconCount = jsonParser.getValueAsInt();
    } else if ("icon_url".equals(fieldName)) {
      instance.iconUrl = jsonParser.getValueAsString((String) null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(StarLevelInfo.Pojo object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    jsonWriter.writeNumberField("height", object.height);
    jsonWriter.writeNumberField("icon_count", object.iconCount);
    // A null URL is left out, so reading the JSON back yields null again.
    if (object.iconUrl != null) {
      jsonWriter.writeStringField("icon_url", object.iconUrl);
    }
    jsonWriter.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
