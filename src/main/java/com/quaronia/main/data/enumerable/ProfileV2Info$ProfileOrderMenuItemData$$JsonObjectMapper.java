/*
 * Maps one order menu item between JSON and its fields: strings for icon, link, color and title,
 * an int count from "num", and an "is_show_tip" flag passed through YesNoConverter. The index
 * field is not touched here; OrderMenuInfo's parse hook fills it in after the whole list is read.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class ProfileV2Info$ProfileOrderMenuItemData$$JsonObjectMapper extends JsonMapper<ProfileV2Info.ProfileOrderMenuItemData> {
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public ProfileV2Info.ProfileOrderMenuItemData parse(JsonParser jsonParser) throws IOException {
    ProfileV2Info.ProfileOrderMenuItemData instance = new ProfileV2Info.ProfileOrderMenuItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Array elements that are not objects come back as null.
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
  public void parseField(ProfileV2Info.ProfileOrderMenuItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("is_show_tip".equals(fieldName)) {
      instance.isShowTip = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      // getValueAsInt converts a numeric string such as "5" to 5. It returns 0 when the value
      // cannot be converted, for example a JSON null or non-numeric text.
      instance.num = jsonParser.getValueAsInt();
    } else if ("color".equals(fieldName)) {
      // The JSON key "color" feeds textColor and is written back under "color".
      instance.textColor = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileV2Info.ProfileOrderMenuItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String field = object.icon;
    if (field != null) {
      jsonGenerator.writeStringField("icon", field);
    }

    // The flag is passed to the converter even when false.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isShowTip, "is_show_tip", true, jsonGenerator);
    field = object.link;
    if (field != null) {
      jsonGenerator.writeStringField("link", field);
    }

    // num is a primitive int and is always written, so a count that was missing on input is
    // written as 0.
    jsonGenerator.writeNumberField("num", object.num);
    field = object.textColor;
    if (field != null) {
      jsonGenerator.writeStringField("color", field);
    }

    field = object.title;
    if (field != null) {
      jsonGenerator.writeStringField("title", field);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
