/*
 * Reads and writes the AccountInfo shape: a "title" string and a "list" array, with each element
 * handled by the AccountItemData mapper. parse walks the object's fields through parseField. After
 * the closing brace it calls onJsonParseComplete, which gives each list item its position.
 * serialize writes the list first and then the title, leaving out null values.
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

public final class ProfileV2Info$AccountInfo$$JsonObjectMapper extends JsonMapper<ProfileV2Info.AccountInfo> {
  /**
   * Resolved once at class load and shared by the parsing and writing of list items.
   */
  private static final JsonMapper<ProfileV2Info.AccountItemData> COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ACCOUNTITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileV2Info.AccountItemData.class);

  @Override
  public ProfileV2Info.AccountInfo parse(JsonParser jsonParser) throws IOException {
    ProfileV2Info.AccountInfo instance = new ProfileV2Info.AccountInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and null is returned, so
    // onJsonParseComplete runs only for real objects.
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
    // Runs only after every field is read, so it sees the final list. For a list of three items it
    // sets their index values to 0, 1 and 2.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(ProfileV2Info.AccountInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A value that is not an array, such as JSON null, sets the list to null. Array elements
      // that are not objects become null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProfileV2Info.AccountItemData> collection = new ArrayList<ProfileV2Info.AccountItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProfileV2Info.AccountItemData item = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ACCOUNTITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.accountList = collection;
      } else {
        instance.accountList = null;
      }
    } else if ("title".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string or other scalar, and null for a JSON
      // null or for an object or array.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileV2Info.AccountInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ProfileV2Info.AccountItemData> list = object.accountList;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      // Null items are left out of the written array.
      for (ProfileV2Info.AccountItemData element : list) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ACCOUNTITEMDATA__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    String field = object.title;
    if (field != null) {
      jsonGenerator.writeStringField("title", field);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
