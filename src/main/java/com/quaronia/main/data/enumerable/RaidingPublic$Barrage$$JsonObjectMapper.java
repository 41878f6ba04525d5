/*
 * Maps RaidingPublic.Barrage to and from a JSON object holding three string keys: cover, nickname
 * and prize_title, with nickname filling the field nickName. parse reads the keys through
 * parseField and serialize writes them back. No parent mapper is involved, so unknown keys are
 * dropped.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RaidingPublic$Barrage$$JsonObjectMapper extends JsonMapper<RaidingPublic.Barrage> {
  @Override
  public RaidingPublic.Barrage parse(JsonParser jsonParser) throws IOException {
    RaidingPublic.Barrage instance = new RaidingPublic.Barrage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a JSON null, which the RaidingPublic mapper then stores as a null list
    // entry.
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
  public void parseField(RaidingPublic.Barrage instance, String fieldName, JsonParser jsonParser) throws IOException {
     if ("cover".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null, objects and arrays, and the text form
      // for numbers and booleans, so "cover": 5 becomes "5".
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("nickname".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString(null);
    } else if ("prize_title".equals(fieldName)) {
      instance.prizeTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RaidingPublic.Barrage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalcover = object.cover;
    // Null strings are left out entirely rather than written as JSON null.
    if (lslocalcover != null) {
      jsonGenerator.writeStringField("cover", lslocalcover);
    }
    String lslocalnickName = object.nickName;
    if (lslocalnickName != null) {
      jsonGenerator.writeStringField("nickname", lslocalnickName);
    }
    String lslocalprizeTitle = object.prizeTitle;
    if (lslocalprizeTitle != null) {
      jsonGenerator.writeStringField("prize_title", lslocalprizeTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
