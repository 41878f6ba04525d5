/*
 * Reads and writes one CouponTabData.TabData as JSON. parse steps through an object and hands each
 * key to parseField. parseField converts has_new and show_get with YesNoConverter and copies
 * tab_name and tab_type as strings; keys it does not match are passed over by parse's skipChildren
 * call. serialize writes both flags through the same converter, then each string when it is not
 * null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.CouponTabData.TabData;

import java.io.IOException;

public final class CouponTabData$TabData$$JsonObjectMapper extends JsonMapper<TabData> {
  /**
   * One converter instance is shared by parse and serialize for both flags.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public TabData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    TabData instance = new TabData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and returns null, so a parsed tab list can hold null entries.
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
  public void parseField(TabData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("has_new".equals(fieldName)) {
      instance.hasNew = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("show_get".equals(fieldName)) {
      instance.showGet = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("tab_name".equals(fieldName)) {
      instance.tabName = jsonParser.getValueAsString((null));
    } else if ("tab_type".equals(fieldName)) {
      instance.tabType = jsonParser.getValueAsString((null));
    }
  }

  @Override
  public void serialize(TabData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The flags are primitives, so both are always written. The true argument asks the converter
    // to emit the field name along with the value.
    yesNoConverter.serialize(object.hasNew, "has_new", true, jsonGenerator);
    yesNoConverter.serialize(object.showGet, "show_get", true, jsonGenerator);
    String str;
    str = object.tabName;
    if (str != null) {
      jsonGenerator.writeStringField("tab_name", str);
    }
    str = object.tabType;
    if (str != null) {
      jsonGenerator.writeStringField("tab_type", str);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
