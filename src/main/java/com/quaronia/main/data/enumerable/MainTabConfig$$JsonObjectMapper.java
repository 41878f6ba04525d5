/*
 * Converts MainTabConfig to and from JSON. Both the "checked" and "unchecked" keys hold a
 * TabConfig object, which is handed to the shared TabConfig mapper. parse walks the outer object,
 * and parseField ignores any key other than those two, since this type has no parent mapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MainTabConfig$$JsonObjectMapper extends JsonMapper<MainTabConfig> {
  /**
   * Fetched once from LoganSquare and used for both tab states in parsing and writing.
   */
  private static final JsonMapper<MainTabConfig.TabConfig> COM_NICE_MAIN_DATA_ENUMERABLE_MAINTABCONFIG_TABCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(MainTabConfig.TabConfig.class);

  @Override
  public MainTabConfig parse(JsonParser jsonParser) throws IOException {
    MainTabConfig instance = new MainTabConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // The nested TabConfig parse already consumes up to its closing brace, so this only matters
      // for unknown keys whose values are objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MainTabConfig instance, String fieldName, JsonParser jsonParser)
       throws IOException {
    if ("checked".equals(fieldName)) {
      // If the value is not an object, the nested parse skips it and returns null, which clears
      // checkedConfig.
      instance.checkedConfig = COM_NICE_MAIN_DATA_ENUMERABLE_MAINTABCONFIG_TABCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("unchecked".equals(fieldName)) {
      instance.uncheckedConfig = COM_NICE_MAIN_DATA_ENUMERABLE_MAINTABCONFIG_TABCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(MainTabConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
       throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.checkedConfig != null) {
      jsonGenerator.writeFieldName("checked");
      // true makes the nested mapper open and close its own object after the field name written
      // above.
      COM_NICE_MAIN_DATA_ENUMERABLE_MAINTABCONFIG_TABCONFIG__JSONOBJECTMAPPER.serialize(object.checkedConfig, jsonGenerator, true);
    }
    if (object.uncheckedConfig != null) {
      jsonGenerator.writeFieldName("unchecked");
      COM_NICE_MAIN_DATA_ENUMERABLE_MAINTABCONFIG_TABCONFIG__JSONOBJECTMAPPER.serialize(object.uncheckedConfig, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
