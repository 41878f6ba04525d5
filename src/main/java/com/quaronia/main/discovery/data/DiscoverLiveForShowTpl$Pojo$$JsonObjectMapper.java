/*
 * Reads and writes DiscoverLiveForShowTpl.Pojo, whose only JSON key is foreshow. parse checks for
 * an object and passes each key to parseField, which hands foreshow to the
 * DiscoverLiveForeshow.Pojo mapper and lets parse skip every other key. serialize writes foreshow
 * only when it is non-null, and an input without it comes out as an empty object.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverLiveForShowTpl$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverLiveForShowTpl.Pojo> {
  /**
   * Fetched once at class load; how the foreshow contents are read and written depends entirely on
   * this mapper.
   */
  private static final JsonMapper<DiscoverLiveForeshow.Pojo> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERLIVEFORESHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverLiveForeshow.Pojo.class);

  @Override
  public DiscoverLiveForShowTpl.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverLiveForShowTpl.Pojo instance = new DiscoverLiveForShowTpl.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null, array or scalar at the top level gives null instead of an empty Pojo.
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
  public void parseField(DiscoverLiveForShowTpl.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only this key is kept; the value's own mapper reads the whole sub-object and returns null if
    // it is not an object.
    if ("foreshow".equals(fieldName)) {
      instance.foreshow = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERLIVEFORESHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverLiveForShowTpl.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With writeStartAndEnd true and no foreshow, the output is {}.
    if (object.foreshow != null) {
      jsonGenerator.writeFieldName("foreshow");
      COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERLIVEFORESHOW_POJO__JSONOBJECTMAPPER.serialize(object.foreshow, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
