/*
 * Maps RaidingPublic.Rule to and from a JSON object with two string keys, link and title. parse
 * fills them through parseField and drops any other key. serialize writes each one only when it is
 * not null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RaidingPublic$Rule$$JsonObjectMapper extends JsonMapper<RaidingPublic.Rule> {
  @Override
  public RaidingPublic.Rule parse(JsonParser jsonParser) throws IOException {
    RaidingPublic.Rule instance = new RaidingPublic.Rule();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything but an object, so "rule": null or "rule": "text" leaves
    // RaidingPublic.rule null.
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
  public void parseField(RaidingPublic.Rule instance, String fieldName, JsonParser jsonParser) throws IOException {
     if ("link".equals(fieldName)) {
      // A non-string scalar is kept as its text, so "title": true becomes "true". A nested object
      // or array gives null and is then skipped by parse.
      instance.link = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RaidingPublic.Rule object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lsloculink = object.link;
    if (lsloculink != null) {
      jsonGenerator.writeStringField("link", lsloculink);
    }
    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
