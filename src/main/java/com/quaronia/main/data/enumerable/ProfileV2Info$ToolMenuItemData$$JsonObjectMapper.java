/*
 * Maps a tool menu item between JSON and its fields: three strings ("icon", "link" and "title")
 * and a "show_red_dot" flag converted by YesNoConverter. parse requires an object and routes each
 * field through parseField. serialize writes the non-null strings and always passes the flag to
 * the converter.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class ProfileV2Info$ToolMenuItemData$$JsonObjectMapper extends JsonMapper<ProfileV2Info.ToolMenuItemData> {
  /**
   * A single converter instance both reads and writes the flag.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public ProfileV2Info.ToolMenuItemData parse(JsonParser jsonParser) throws IOException {
    ProfileV2Info.ToolMenuItemData instance = new ProfileV2Info.ToolMenuItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An element that is not an object returns null and becomes a null entry in ToolInfo's list.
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
  public void parseField(ProfileV2Info.ToolMenuItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("show_red_dot".equals(fieldName)) {
      // The converter returns a Boolean, which is unboxed into the primitive field.
      instance.showRedDot = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileV2Info.ToolMenuItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String field = object.icon;
    if (field != null) {
      jsonGenerator.writeStringField("icon", field);
    }

    field = object.link;
    if (field != null) {
      jsonGenerator.writeStringField("link", field);
    }

    // Passed on every call, even when the flag is false; the strings, by contrast, are skipped
    // when null.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.showRedDot, "show_red_dot", true, jsonGenerator);
    field = object.title;
    if (field != null) {
      jsonGenerator.writeStringField("title", field);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
