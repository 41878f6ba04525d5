/*
 * Converts ArtMedalItem to and from JSON, tying each of its five string fields to one key. parse
 * walks the object key by key through parseField and skips nested values under unknown keys.
 * serialize writes every non-null field. The JSON keys differ in word order from the field names,
 * so image_big fills bigImage and image_name fills nameImage.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ArtMedalItem$$JsonObjectMapper extends JsonMapper<ArtMedalItem> {

  @Override
  public ArtMedalItem parse(JsonParser jsonParser) throws IOException {
    ArtMedalItem instance = new ArtMedalItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array left under an unknown key so the loop stays on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ArtMedalItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each branch stores the value as text; JSON null or a nested value gives null.
    if ("image_big".equals(fieldName)) {
      instance.bigImage = jsonParser.getValueAsString(null);
    } else if ("medal_id".equals(fieldName)) {
      instance.medalId = jsonParser.getValueAsString(null);
    } else if ("medal_title".equals(fieldName)) {
      instance.medalTitle = jsonParser.getValueAsString(null);
    } else if ("image_name".equals(fieldName)) {
      instance.nameImage = jsonParser.getValueAsString(null);
    } else if ("image_small".equals(fieldName)) {
      instance.smallImage = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ArtMedalItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out, so writing and re-parsing keeps it null.
    if (object.bigImage != null) {
      jsonGenerator.writeStringField("image_big", object.bigImage);
    }
    if (object.medalId != null) {
      jsonGenerator.writeStringField("medal_id", object.medalId);
    }
    if (object.medalTitle != null) {
      jsonGenerator.writeStringField("medal_title", object.medalTitle);
    }
    if (object.nameImage != null) {
      jsonGenerator.writeStringField("image_name", object.nameImage);
    }
    if (object.smallImage != null) {
      jsonGenerator.writeStringField("image_small", object.smallImage);
    }
    // Only closes the object when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
