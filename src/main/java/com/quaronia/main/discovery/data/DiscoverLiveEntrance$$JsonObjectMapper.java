/*
 * Reads and writes DiscoverLiveEntrance objects as JSON with Jackson streaming, mapping snake_case
 * keys such as click_url and pic_100_url onto the entity's fields. parse walks one object's keys
 * and passes each to parseField, which fills the matching field and ignores unknown keys. icons
 * goes element by element through the shared DiscoverIconUrl mapper, and serialize writes only
 * non-null fields.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class DiscoverLiveEntrance$$JsonObjectMapper extends JsonMapper<DiscoverLiveEntrance> {
  private static final JsonMapper<DiscoverIconUrl> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERICONURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverIconUrl.class);

  public DiscoverLiveEntrance parse(JsonParser jsonParser) throws IOException {
    DiscoverLiveEntrance instance = new DiscoverLiveEntrance();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // value, as in a nested call, is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or a string, is skipped whole and yields
    // null rather than an empty entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField reads scalars or consumes its own arrays; skipChildren then jumps past any
      // object or array left unread, such as the value of an unknown key, so the next token is a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DiscoverLiveEntrance instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    }
    else if ("icons".equals(fieldName)) {
      // A non-array value, JSON null included, leaves icons null, while [] gives an empty list;
      // elements that are not objects parse to null and are still added.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DiscoverIconUrl> collection1 = new java.util.ArrayList<DiscoverIconUrl>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERICONURL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.icons = collection1;
      } else {
        instance.icons = null;
      }
    }
    else if ("sub_icon_url".equals(fieldName)) {
      instance.subIconUrl = jsonParser.getValueAsString(null);
    }
    else if ("pic_100_url".equals(fieldName)) {
      instance.pic100Url = jsonParser.getValueAsString(null);
    }
    else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
    else if ("title_color".equals(fieldName)) {
      instance.titleColor = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(DiscoverLiveEntrance object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    java.util.List<DiscoverIconUrl> lslocaliconsList = object.icons;
    if (lslocaliconsList != null) {
      jsonGenerator.writeFieldName("icons");
      jsonGenerator.writeStartArray();
      for (DiscoverIconUrl lslocalicons : lslocaliconsList) {
        // Null elements are left out, so a list holding nulls is written shorter than it is.
        if (lslocalicons != null) {
          COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERICONURL__JSONOBJECTMAPPER.serialize(lslocalicons, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.subIconUrl != null) {
      jsonGenerator.writeStringField("sub_icon_url", object.subIconUrl);
    }
    if (object.pic100Url != null) {
      jsonGenerator.writeStringField("pic_100_url", object.pic100Url);
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.titleColor != null) {
      jsonGenerator.writeStringField("title_color", object.titleColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
