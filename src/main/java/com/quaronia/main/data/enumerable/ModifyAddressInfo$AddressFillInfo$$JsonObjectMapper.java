/*
 * Reads and writes the AddressFillInfo JSON object using the same loop as the other mappers:
 * parse, then parseField for each field. Besides strings, it handles a list of strings and three
 * int fields. The "placeholder" object goes to the FillHint mapper held in a static field.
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

public final class ModifyAddressInfo$AddressFillInfo$$JsonObjectMapper extends JsonMapper<ModifyAddressInfo.AddressFillInfo> {
  private static final JsonMapper<ModifyAddressInfo.FillHint> COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYADDRESSINFO_FILLHINT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModifyAddressInfo.FillHint.class);

  @Override
  public ModifyAddressInfo.AddressFillInfo parse(JsonParser jsonParser) throws IOException {
    ModifyAddressInfo.AddressFillInfo instance = new ModifyAddressInfo.AddressFillInfo();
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
  public void parseField(ModifyAddressInfo.AddressFillInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("allowed_province_area".equals(fieldName)) {
      // Only a real array is read; any other value, including null, sets allowedIds to null. Each
      // element goes through getValueAsString(null), so ["11", 12, null] becomes the list "11",
      // "12", null. The loop stops on END_ARRAY, which leaves nothing for the caller's
      // skipChildren to consume.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.allowedIds = list;
      } else {
        instance.allowedIds = null;
      }
    } else if ("placeholder".equals(fieldName)) {
      instance.fillHint = COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYADDRESSINFO_FILLHINT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("selected_did".equals(fieldName)) {
      // The key "selected_did" fills selectedAid. getValueAsInt reads numeric text, so "7" gives
      // 7. A JSON null or text that is not a number gives 0.
      instance.selectedAid = jsonParser.getValueAsInt();
    } else if ("selected_cid".equals(fieldName)) {
      instance.selectedCid = jsonParser.getValueAsInt();
    } else if ("selected_pid".equals(fieldName)) {
      instance.selectedPid = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ModifyAddressInfo.AddressFillInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> allowedIds = object.allowedIds;
    if (allowedIds != null) {
      jsonGenerator.writeFieldName("allowed_province_area");
      jsonGenerator.writeStartArray();
      // Null elements are left out, so a list parsed from ["a", null] is written back as ["a"].
      for (String element : allowedIds) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.fillHint != null) {
      jsonGenerator.writeFieldName("placeholder");
      COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYADDRESSINFO_FILLHINT__JSONOBJECTMAPPER.serialize(object.fillHint, jsonGenerator, true);
    }
    // The int fields cannot be null and are always written. A key that was missing from the input
    // therefore comes back out as 0.
    jsonGenerator.writeNumberField("selected_did", object.selectedAid);
    jsonGenerator.writeNumberField("selected_cid", object.selectedCid);
    jsonGenerator.writeNumberField("selected_pid", object.selectedPid);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
