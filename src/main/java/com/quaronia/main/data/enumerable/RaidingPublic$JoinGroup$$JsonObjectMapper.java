/*
 * Maps RaidingPublic.JoinGroup to and from a JSON object with four string keys and two int keys,
 * height and width. parse hands each key to parseField and skips any nested value left unread,
 * while unknown keys are dropped. serialize omits null strings but always writes both numbers.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RaidingPublic$JoinGroup$$JsonObjectMapper extends JsonMapper<RaidingPublic.JoinGroup> {
  @Override
  public RaidingPublic.JoinGroup parse(JsonParser jsonParser) throws IOException {
    RaidingPublic.JoinGroup instance = new RaidingPublic.JoinGroup();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RaidingPublic.JoinGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
     if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      // getValueAsInt() gives 0 when the value is JSON null or cannot be read as a number. It
      // parses numeric strings, so "height": "120" yields 120.
      instance.height = jsonParser.getValueAsInt();
    } else if ("join_text".equals(fieldName)) {
      instance.joinText = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("qrcode".equals(fieldName)) {
      instance.qrcode = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RaidingPublic.JoinGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalcover = object.cover;
    if (lslocalcover != null) {
      jsonGenerator.writeStringField("cover", lslocalcover);
    }
    // Ints have no null state, so height and width are always written. A key that was missing on
    // input comes back out as 0.
    jsonGenerator.writeNumberField("height", object.height);
    String lslocaljoinText = object.joinText;
    if (lslocaljoinText != null) {
      jsonGenerator.writeStringField("join_text", lslocaljoinText);
    }
    // The key link is written only when set, and cover, join_text and qrcode follow the same rule.
    String lsloculink = object.link;
    if (lsloculink != null) {
      jsonGenerator.writeStringField("link", lsloculink);
    }
    String lslocalqrcode = object.qrcode;
    if (lslocalqrcode != null) {
      jsonGenerator.writeStringField("qrcode", lslocalqrcode);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
