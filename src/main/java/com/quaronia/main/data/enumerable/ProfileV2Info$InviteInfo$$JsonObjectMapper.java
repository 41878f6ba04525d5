/*
 * Reads and writes InviteInfo's two string keys, "icon" and "link". parse returns null unless the
 * value is an object, then passes each field value to parseField. serialize writes only the
 * non-null strings, and adds braces when writeStartAndEnd is true.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileV2Info$InviteInfo$$JsonObjectMapper extends JsonMapper<ProfileV2Info.InviteInfo> {
  @Override
  public ProfileV2Info.InviteInfo parse(JsonParser jsonParser) throws IOException {
    ProfileV2Info.InviteInfo instance = new ProfileV2Info.InviteInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value produces null, which the root mapper stores in
    // inviteInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content under a key; this only matters for an unexpected object or array
      // value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileV2Info.InviteInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileV2Info.InviteInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String field = object.icon;
    // Null strings are left out rather than written as null.
    if (field != null) {
      jsonGenerator.writeStringField("icon", field);
    }

    field = object.link;
    if (field != null) {
      jsonGenerator.writeStringField("link", field);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
