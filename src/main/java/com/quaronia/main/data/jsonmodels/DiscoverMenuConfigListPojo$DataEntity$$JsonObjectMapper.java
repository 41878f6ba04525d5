/*
 * Maps the inner "data" object of the menu configuration response. It holds a "buttons" array
 * whose elements are read and written by the DiscoverMenuConfig.Pojo mapper, an integer
 * "msg_count" and a string "version". parse runs a key loop that calls parseField for each key and
 * ignores keys it does not know. serialize writes the fields back in the order buttons, msg_count,
 * version.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.discovery.data.DiscoverMenuConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverMenuConfigListPojo$DataEntity$$JsonObjectMapper extends JsonMapper<DiscoverMenuConfigListPojo.DataEntity> {
  private static final JsonMapper<DiscoverMenuConfig.Pojo> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERMENUCONFIG_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverMenuConfig.Pojo.class);

  @Override
  public DiscoverMenuConfigListPojo.DataEntity parse(JsonParser jsonParser) throws IOException {
    DiscoverMenuConfigListPojo.DataEntity instance = new DiscoverMenuConfigListPojo.DataEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and gives null, which the outer mapper then stores
    // as its data field.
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
  public void parseField(DiscoverMenuConfigListPojo.DataEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buttons".equals(fieldName)) {
      // A value that is not an array, such as JSON null, sets buttons to null. An empty array []
      // gives an empty list instead.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DiscoverMenuConfig.Pojo> collection1 = new ArrayList<DiscoverMenuConfig.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DiscoverMenuConfig.Pojo item1;
          // Whatever the element mapper returns, null included, is added, so the list keeps one
          // entry per array element.
          item1 = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERMENUCONFIG_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.buttons = collection1;
      } else {
        instance.buttons = null;
      }
    } else if ("msg_count".equals(fieldName)) {
      // Falls back to 0 when the value cannot be read as a number, for example null or "abc". A
      // numeric string such as "5" gives 5.
      instance.msgCount = jsonParser.getValueAsInt(0);
    } else if ("version".equals(fieldName)) {
      // Other scalars are turned into text, so 7 becomes "7". JSON null gives null.
      instance.version = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(DiscoverMenuConfigListPojo.DataEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<DiscoverMenuConfig.Pojo> lslist1 = object.buttons;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("buttons");
      jsonGenerator.writeStartArray();

      for (DiscoverMenuConfig.Pojo lslistItem1 : lslist1) {
        // Null entries are dropped on output, so a list holding [null, x] is written back with one
        // element.
        if (lslistItem1 != null) {
          COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERMENUCONFIG_POJO__JSONOBJECTMAPPER.serialize(lslistItem1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // msg_count is a primitive and is written on every call, as 0 if it was never set. buttons and
    // version are left out when they are null.
    jsonGenerator.writeNumberField("msg_count", object.msgCount);
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
