/*
 * Converts DiscoverData to and from JSON with a streaming Jackson parser and generator. parse
 * walks the top-level object one field at a time and hands each value to parseField. parseField
 * fills the banner list, the discover list and the channel style itself, and passes every other
 * field name to the mapper of the BaseNextKeyListPojo superclass. serialize mirrors this: it
 * writes its own three fields, then lets the superclass mapper append its fields into the same
 * object. List elements go through the DiscoverCard and ItemEntity mappers held in static fields.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DiscoverData$$JsonObjectMapper extends JsonMapper<DiscoverData> {
  /**
   * These mappers are looked up once when the class loads and are shared by all calls. The
   * superclass mapper can work on a DiscoverData because DiscoverData extends BaseNextKeyListPojo.
   */
  private static final JsonMapper<BaseNextKeyListPojo> BASE_NEXT_KEY_LIST_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<DiscoverData.DiscoverCard> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDATA_DISCOVERCARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverData.DiscoverCard.class);
  private static final JsonMapper<DiscoverData.ItemEntity> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDATA_ITEMENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverData.ItemEntity.class);

  @Override
  public DiscoverData parse(JsonParser jsonParser) throws IOException {
    DiscoverData instance = new DiscoverData();
    // A fresh parser sits before the first token, so it is advanced once. A parser handed in by an
    // outer mapper already points at the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, a number or an array, yields null.
    // skipChildren moves past an array or object so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a field name, steps to its value and parses it. The skipChildren after
    // parseField jumps over any nested object or array that parseField left unread, so a field
    // with nested content that is not handled is passed over whole.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner_list".equals(fieldName)) {
      // A value that is not an array, including null, sets the list to null rather than to an
      // empty list. Element parses that return null are still added, so [{...}, null] gives a list
      // of two with a null second entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DiscoverData.DiscoverCard> collection1 = new ArrayList<DiscoverData.DiscoverCard>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DiscoverData.DiscoverCard item1;
          item1 = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDATA_DISCOVERCARD__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.bannerList = collection1;
      } else {
        instance.bannerList = null;
      }
    } else if ("channel_style".equals(fieldName)) {
      instance.channelStyle = jsonParser.getValueAsString(null);
    } else if ("discover_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DiscoverData.ItemEntity> collection1 = new ArrayList<DiscoverData.ItemEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DiscoverData.ItemEntity item1;
          item1 = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDATA_ITEMENTITY__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.discoverList = collection1;
      } else {
        instance.discoverList = null;
      }
    } else {
      // Every other field name is offered to the superclass mapper, which fills the fields
      // DiscoverData inherits.
      BASE_NEXT_KEY_LIST_POJO__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when an outer mapper has already opened the object and only wants
    // the fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DiscoverData.DiscoverCard> lclist1 = object.bannerList;
    if (lclist1 != null) {
      jsonGenerator.writeFieldName("banner_list");
      jsonGenerator.writeStartArray();
      for (DiscoverData.DiscoverCard element1 : lclist1) {
        // Null elements are left out, so a list read as [{...}, null] is written back with one
        // element.
        if (element1 != null) {
          COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDATA_DISCOVERCARD__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String lcchannelStyle = object.channelStyle;
    if (lcchannelStyle != null) {
      jsonGenerator.writeStringField("channel_style", lcchannelStyle);
    }
    List<DiscoverData.ItemEntity> lclist2 = object.discoverList;
    if (lclist2 != null) {
      jsonGenerator.writeFieldName("discover_list");
      jsonGenerator.writeStartArray();
      for (DiscoverData.ItemEntity element1 : lclist2) {
        if (element1 != null) {
          COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDATA_ITEMENTITY__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the superclass mapper add its fields to this object instead of opening a
    // nested one. This call must come before the writeEndObject below.
    BASE_NEXT_KEY_LIST_POJO__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
