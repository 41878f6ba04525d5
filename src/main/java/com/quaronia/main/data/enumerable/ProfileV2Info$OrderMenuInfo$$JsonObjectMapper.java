/*
 * Converts OrderMenuInfo between JSON and its fields; the root mapper uses it for both the
 * purchase and the sale menus. It covers three strings, a nested "storage" object handled by the
 * StorageBean mapper, and a "list" array handled item by item by the ProfileOrderMenuItemData
 * mapper. Once all fields are read, parse calls onJsonParseComplete, which numbers the list items
 * by position. serialize writes the list, the storage object and then the strings, skipping nulls.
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

public final class ProfileV2Info$OrderMenuInfo$$JsonObjectMapper extends JsonMapper<ProfileV2Info.OrderMenuInfo> {
  /**
   * Both nested mappers are resolved once, when the class loads.
   */
  private static final JsonMapper<ProfileV2Info.ProfileOrderMenuItemData> COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_PROFILEORDERMENUITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileV2Info.ProfileOrderMenuItemData.class);
  private static final JsonMapper<ProfileV2Info.StorageBean> COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_STORAGEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileV2Info.StorageBean.class);

  @Override
  public ProfileV2Info.OrderMenuInfo parse(JsonParser jsonParser) throws IOException {
    ProfileV2Info.OrderMenuInfo instance = new ProfileV2Info.OrderMenuInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For non-object input the new instance is dropped, and the hook below is not called.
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
    // Must run after the loop so the list is complete. Items at positions 0, 1 and 2 get index 0,
    // 1 and 2.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(ProfileV2Info.OrderMenuInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A value that is not an array sets the list to null. Elements that are not objects become
      // null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProfileV2Info.ProfileOrderMenuItemData> collection = new ArrayList<ProfileV2Info.ProfileOrderMenuItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProfileV2Info.ProfileOrderMenuItemData item = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_PROFILEORDERMENUITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.list = collection;
      } else {
        instance.list = null;
      }
    } else if ("storage".equals(fieldName)) {
      // storageInfo is null when the "storage" value is not an object.
      instance.storageInfo = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_STORAGEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("sub_title_link".equals(fieldName)) {
      instance.subTitleLink = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileV2Info.OrderMenuInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ProfileV2Info.ProfileOrderMenuItemData> list = object.list;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      // Null items are dropped from the output. Each item's index field is not part of the JSON.
      for (ProfileV2Info.ProfileOrderMenuItemData element : list) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_PROFILEORDERMENUITEMDATA__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.storageInfo != null) {
      jsonGenerator.writeFieldName("storage");
      COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_STORAGEBEAN__JSONOBJECTMAPPER.serialize(object.storageInfo, jsonGenerator, true);
    }

    String field = object.subTitle;
    if (field != null) {
      jsonGenerator.writeStringField("sub_title", field);
    }

    field = object.subTitleLink;
    if (field != null) {
      jsonGenerator.writeStringField("sub_title_link", field);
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
