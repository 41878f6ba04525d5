/*
 * Reads and writes StepBean, which holds two integer counters and a list of ListBean entries.
 * parse loops over one object's keys and calls parseField per value. The ListBean mapper parses
 * "list" elements one at a time, and "step_count" and "step_index" are read as ints. serialize
 * writes the list when it is non-null and always writes both counters.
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

public final class ProgressCenterListData$ItemData$StepBean$$JsonObjectMapper extends JsonMapper<ProgressCenterListData.ItemData.StepBean> {
  private static final JsonMapper<ProgressCenterListData.ItemData.StepBean.ListBean> COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERLISTDATA_ITEMDATA_STEPBEAN_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProgressCenterListData.ItemData.StepBean.ListBean.class);

  @Override
  public ProgressCenterListData.ItemData.StepBean parse(JsonParser jsonParser) throws IOException {
    ProgressCenterListData.ItemData.StepBean instance = new ProgressCenterListData.ItemData.StepBean();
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
      // Skips unread nested values, so an unknown key that holds an object does not derail the key
      // loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProgressCenterListData.ItemData.StepBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProgressCenterListData.ItemData.StepBean.ListBean> items = new ArrayList<ProgressCenterListData.ItemData.StepBean.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProgressCenterListData.ItemData.StepBean.ListBean item = COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERLISTDATA_ITEMDATA_STEPBEAN_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          // A non-object element gives null and is kept, so element positions match the JSON
          // array.
          items.add(item);
        }
        instance.list = items;
      }
      else {
        // A non-array "list", including JSON null, sets the field to null rather than to an empty
        // list.
        instance.list = null;
      }
    }
    else if ("step_count".equals(fieldName)) {
      // getValueAsInt converts numeric text too, so "3" gives 3, while JSON null or non-numeric
      // text gives 0. A missing key leaves the field at its default of 0.
      instance.stepCount = jsonParser.getValueAsInt();
    }
    else if ("step_index".equals(fieldName)) {
      instance.stepIndex = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ProgressCenterListData.ItemData.StepBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ProgressCenterListData.ItemData.StepBean.ListBean> list = object.list;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ProgressCenterListData.ItemData.StepBean.ListBean item : list) {
        // Null elements are dropped on write, so a list [a, null] comes out as a one-element
        // array.
        if (item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERLISTDATA_ITEMDATA_STEPBEAN_LISTBEAN__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // The counters are primitives with no null state, so they are written every time, 0 included.
    jsonGenerator.writeNumberField("step_count", object.stepCount);
    jsonGenerator.writeNumberField("step_index", object.stepIndex);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
