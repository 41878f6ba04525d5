/*
 * Maps one share source between JSON and LiveShareMenu.Source. The icon key is a plain string, and
 * the src key is turned into a ShareChannelType by LiveShareMenu.ShareChannelTypeConverter, in
 * both parse and serialize.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveShareMenu$Source$$JsonObjectMapper extends JsonMapper<LiveShareMenu.Source> {
  protected static final LiveShareMenu.ShareChannelTypeConverter channelTypeConverter = new LiveShareMenu.ShareChannelTypeConverter();

  @Override
  public LiveShareMenu.Source parse(JsonParser jsonParser) throws IOException {
    LiveShareMenu.Source object = new LiveShareMenu.Source();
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
      // Skips nested values of keys not read above, so the loop resumes on the next key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveShareMenu.Source object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      object.icon = jsonParser.getValueAsString(null);
    } else if ("src".equals(fieldName)) {
      // If ShareChannelType.getInstance throws for the src text, the converter prints the error
      // and channel becomes null, so the parse goes on.
      object.channel = LiveShareMenu$Source$$JsonObjectMapper.channelTypeConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveShareMenu.Source object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    // src goes through the converter on every call, unlike icon, which is left out when null.
    LiveShareMenu$Source$$JsonObjectMapper.channelTypeConverter.serialize(object.channel, "src", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
