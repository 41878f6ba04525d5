/*
 * Maps RaidingPublic.LuckList to and from a JSON object with string keys cover and link and int
 * keys height and width. parse walks the keys through parseField and ignores unknown ones.
 * serialize writes them back in a fixed order.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RaidingPublic$LuckList$$JsonObjectMapper extends JsonMapper<RaidingPublic.LuckList> {
  @Override
  public RaidingPublic.LuckList parse(JsonParser jsonParser) throws IOException {
    RaidingPublic.LuckList instance = new RaidingPublic.LuckList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null gives null, so RaidingPublic.luckList ends up null when
    // its key holds null.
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
  public void parseField(RaidingPublic.LuckList instance, String fieldName, JsonParser jsonParser) throws IOException {
     if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      // A missing height stays 0, and a null or non-numeric one is read as 0. width is read the
      // same way.
      instance.height = jsonParser.getValueAsInt();
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RaidingPublic.LuckList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalcover = object.cover;
    if (lslocalcover != null) {
      jsonGenerator.writeStringField("cover", lslocalcover);
    }
    // height and width are written even when 0, while cover and link are skipped when null.
    jsonGenerator.writeNumberField("height", object.height);
    String lsloculink = object.link;
    if (lsloculink != null) {
      jsonGenerator.writeStringField("link", lsloculink);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
