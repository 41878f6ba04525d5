package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads title and the item list. After all fields are read, it calls onJsonParseComplete so each
 * AccountItemData gets its position.
 */
public final class ProfileV2Info$AccountInfo$$JsonObjectMapper extends JsonMapper<ProfileV2Info.AccountInfo> {
  private static final JsonMapper<ProfileV2Info.AccountItemData> COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ACCOUNTITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileV2Info.AccountItemData.class);

  @Override
  public ProfileV2Info.AccountInfo parse(JsonParser jsonParser) throws IOException {
    ProfileV2Info.AccountInfo instance = new ProfileV2Info.AccountInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    // Must come after the loop: only then is accountList final, whatever order the keys arrive in.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(ProfileV2Info.AccountInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array "list" leaves accountList null, and onJsonParseComplete then returns without
      // numbering.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<ProfileV2Info.AccountItemData> collection = new ArrayList<ProfileV2Info.AccountItemData>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          ProfileV2Info.AccountItemData item = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ACCOUNTITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.accountList = collection;
      } else {
        instance.accountList = null;
      }
    } else if ("title".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, and gives the text of
      // numbers and booleans.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileV2Info.AccountInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    List<ProfileV2Info.AccountItemData> list = object.accountList;
    if (list != null) {
      jsonGenerator.x0("list");
      jsonGenerator.f1();

      // Null entries are skipped, and index is not written; the next parse rebuilds index from
      // position.
      for (ProfileV2Info.AccountItemData element : list) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ACCOUNTITEMDATA__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.t0();
    }

    String field = object.title;
    if (field != null) {
      jsonGenerator.writeStringField("title", field);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
