package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonWriter;
import unnamed.JsonReader;
import unnamed.JsonToken;

public final class StarLevelInfo$Pojo$$JsonObjectMapper extends JsonMapper<StarLevelInfo.Pojo> {
  @Override
  public StarLevelInfo.Pojo parse(JsonReader jsonParser) throws IOException {
    StarLevelInfo.Pojo instance = new StarLevelInfo.Pojo();
    // Step onto the first token when called at top level, where no token is current yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advance to the value first. skipChildren then drops any unread nested value so the loop
      // stays on field names.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StarLevelInfo.Pojo instance, String fieldName, JsonReader jsonParser) throws IOException {
    // Unknown keys fall through untouched. Missing int fields stay 0.
    if ("height".equals(fieldName)) {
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
  public void serialize(StarLevelInfo.Pojo object, JsonWriter jsonWriter, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    // The int fields are always written, so zeros survive a round trip. iconUrl is omitted when
    // null.
    jsonWriter.writeIntField("height", object.height);
    jsonWriter.writeIntField("icon_count", object.iconCount);
    if (object.iconUrl != null) {
      jsonWriter.writeStringField("icon_url", object.iconUrl);
    }
    jsonWriter.writeIntField("width", object.width);
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
