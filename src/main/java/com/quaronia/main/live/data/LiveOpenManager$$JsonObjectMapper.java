/*
 * Converts LiveOpenManager to and from JSON as a LoganSquare mapper. parse walks one object and
 * routes each key through parseField, and serialize writes the four fields back. The three ids are
 * longs, and admin_anchor goes through a shared YesNoConverter.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class LiveOpenManager$$JsonObjectMapper extends JsonMapper<LiveOpenManager> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public LiveOpenManager parse(JsonParser jsonParser) throws IOException {
    LiveOpenManager instance = new LiveOpenManager();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveOpenManager instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("admin_uid".equals(fieldName)) {
      // getValueAsLong falls back to 0 for null or non-numeric values, so a missing id and a zero
      // id cannot be told apart.
      instance.adminUid = jsonParser.getValueAsLong();
    } else if ("anchor_uid".equals(fieldName)) {
      instance.anchorUid = jsonParser.getValueAsLong();
    } else if ("admin_anchor".equals(fieldName)) {
      instance.adminAnchor = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("lid".equals(fieldName)) {
      instance.lid = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(LiveOpenManager object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Every field is primitive, so all four keys are written on every call, with 0 for unset ids.
    jsonGenerator.writeNumberField("admin_uid", object.adminUid);
    jsonGenerator.writeNumberField("anchor_uid", object.anchorUid);
    yesNoConverter.serialize(object.adminAnchor, "admin_anchor", true, jsonGenerator);
    jsonGenerator.writeNumberField("lid", object.lid);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
