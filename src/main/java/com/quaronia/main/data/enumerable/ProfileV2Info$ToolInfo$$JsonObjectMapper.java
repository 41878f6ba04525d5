/*
 * Reads and writes ToolInfo: a "title" string and a "list" array of tool menu items, each parsed
 * and written by the ToolMenuItemData mapper. parse returns null for non-object input and
 * otherwise fills the fields through parseField. serialize writes the title and then the list,
 * leaving out either one when null. No post-parse step runs here, so the list items carry no
 * position index.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProfileV2Info$ToolInfo$$JsonObjectMapper extends JsonMapper<ProfileV2Info.ToolInfo> {
  /**
   * Looked up once at class load and reused for every item.
   */
  private static final JsonMapper<ProfileV2Info.ToolMenuItemData> COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_TOOLMENUITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileV2Info.ToolMenuItemData.class);

  @Override
  public ProfileV2Info.ToolInfo parse(JsonParser jsonParser) throws IOException {
    ProfileV2Info.ToolInfo instance = new ProfileV2Info.ToolInfo();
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
  public void parseField(ProfileV2Info.ToolInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // Anything other than an array, such as null, sets toolMenuList to null. An array element
      // that is not an object is stored as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProfileV2Info.ToolMenuItemData> collection = new ArrayList<ProfileV2Info.ToolMenuItemData>();
        // Each element's parse leaves the parser on that element's last token, so the next
        // nextToken reaches the following element or END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProfileV2Info.ToolMenuItemData item = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_TOOLMENUITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.toolMenuList = collection;
      } else {
        instance.toolMenuList = null;
      }
    }
  }

  @Override
  public void serialize(ProfileV2Info.ToolInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String field = object.title;
    if (field != null) {
      jsonGenerator.writeStringField("title", field);
    }

    List<ProfileV2Info.ToolMenuItemData> list = object.toolMenuList;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      // Null items are skipped when writing.
      for (ProfileV2Info.ToolMenuItemData element : list) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_TOOLMENUITEMDATA__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
