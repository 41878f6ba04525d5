/*
 * Converts LocationInfo to and from JSON with the Jackson streaming parser and generator, in the
 * shape LoganSquare mappers use. parse walks one JSON object and hands each field name and value
 * to parseField. It then skips whatever parseField did not consume. serialize writes the fields
 * back under the same JSON names.
 */
package com.quaronia.main.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocationInfo$$JsonObjectMapper extends JsonMapper<LocationInfo> {
  @Override
  public LocationInfo parse(JsonParser jsonParser) throws IOException {
    LocationInfo instance = new LocationInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null instead of an
    // instance. skipChildren first steps over an array, so the caller's parser ends up past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past the rest of an object or array value that parseField ignored, such as an
      // unknown field holding {...}, so the next loop turn starts on a field name. For scalar
      // values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocationInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("intro".equals(fieldName)) {
      instance.intro = jsonParser.getValueAsString(null);
    } else if ("latitude".equals(fieldName)) {
      // The double is narrowed to float, which keeps about seven significant digits. Near 39.9 the
      // float spacing is 2^-18, about 0.0000038, so 39.90876543 is stored rounded to that step.
      instance.latitude = (float) jsonParser.getValueAsDouble();
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = (float) jsonParser.getValueAsDouble();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("poiid".equals(fieldName)) {
      instance.poiid = jsonParser.getValueAsString(null);
    } else if ("stat_id".equals(fieldName)) {
      instance.statId = jsonParser.getValueAsString(null);
    } else if ("tel".equals(fieldName)) {
      instance.tel = jsonParser.getValueAsString(null);
    } else if ("zoom".equals(fieldName)) {
      instance.zoom = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LocationInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.intro != null) {
      jsonGenerator.writeStringField("intro", object.intro);
    }
    // Numbers are written even when never set, so a latitude missing from the input parses as 0
    // and is written back as 0.0.
    jsonGenerator.writeNumberField("latitude", object.latitude);
    jsonGenerator.writeNumberField("longitude", object.longitude);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.poiid != null) {
      jsonGenerator.writeStringField("poiid", object.poiid);
    }
    if (object.statId != null) {
      jsonGenerator.writeStringField("stat_id", object.statId);
    }
    if (object.tel != null) {
      jsonGenerator.writeStringField("tel", object.tel);
    }
    jsonGenerator.writeNumberField("zoom", object.zoom);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
