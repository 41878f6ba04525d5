/*
 * Maps DiscoverVideoEntrance.Pojo to and from JSON: cuted, desc and title are strings, ratio is a
 * float, and bg is a nested Show.Pojo handled by the shared Show mapper. parse sends each key
 * through parseField and skips anything left unread. serialize writes the nested and string fields
 * only when non-null.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class DiscoverVideoEntrance$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverVideoEntrance.Pojo> {
  private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  public DiscoverVideoEntrance.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverVideoEntrance.Pojo instance = new DiscoverVideoEntrance.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null after the value is skipped.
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

  public void parseField(DiscoverVideoEntrance.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cuted".equals(fieldName)) {
      instance.cutedUrl = jsonParser.getValueAsString(null);
    }
    else if ("desc".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    }
    else if ("ratio".equals(fieldName)) {
      // getValueAsDouble gives 0.0 when the value cannot be read as a number, such as null or a
      // non-numeric string, so ratio is then 0 after the float cast.
      instance.ratio = (float) jsonParser.getValueAsDouble();
    }
    else if ("bg".equals(fieldName)) {
      // The Show mapper returns null when bg is not an object, leaving background null.
      instance.background = COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(DiscoverVideoEntrance.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cutedUrl != null) {
      jsonGenerator.writeStringField("cuted", object.cutedUrl);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("desc", object.description);
    }
    // ratio is a primitive and is always written, 0.0 included, unlike the nullable fields.
    jsonGenerator.writeNumberField("ratio", object.ratio);
    if (object.background != null) {
      jsonGenerator.writeFieldName("bg");
      COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(object.background, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
