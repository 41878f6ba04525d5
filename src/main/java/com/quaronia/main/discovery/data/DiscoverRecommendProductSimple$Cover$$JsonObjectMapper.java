/*
 * Maps DiscoverRecommendProductSimple.Cover to and from JSON: a picture URL plus a "tag" array.
 * Each element of that array is handed to the Tag.Pojo mapper, which is obtained once from
 * LoganSquare. parse uses the same key loop as the other mappers, but the "tag" branch of
 * parseField reads the whole array itself before returning.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverRecommendProductSimple$Cover$$JsonObjectMapper extends JsonMapper<DiscoverRecommendProductSimple.Cover> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<Tag.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tag.Pojo.class);
  @Override
  public final DiscoverRecommendProductSimple.Cover parse(JsonParser jsonParser) throws IOException {
    DiscoverRecommendProductSimple.Cover instance = new DiscoverRecommendProductSimple.Cover();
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
  public final void parseField(DiscoverRecommendProductSimple.Cover instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("tag".equals(fieldName)) {
      // Only an array fills tags; null, an object or a scalar under "tag" sets tags to null. An
      // empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Tag.Pojo> collection1 = new ArrayList<Tag.Pojo>();
        // Each nextToken moves onto the next element, and the nested mapper reads it. An element
        // that is not an object comes back as null and is still added, so [{...}, 5] gives a list
        // of two whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Tag.Pojo item1 = COM_NICE_MAIN_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.tags = collection1;
      } else {
        instance.tags = null;
      }
    }
  }

  @Override
  public final void serialize(DiscoverRecommendProductSimple.Cover object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    // When tags is null, no "tag" key is written at all.
    List<Tag.Pojo> lightweightCollection = object.tags;
    if (lightweightCollection != null) {
      jsonGenerator.writeFieldName("tag");
      jsonGenerator.writeStartArray();
      for (Tag.Pojo _item : lightweightCollection) {
        // Null elements are dropped, so a list of three with one null writes an array of two.
        if (_item != null) {
          // Passing true makes the nested mapper wrap each tag in its own braces.
          COM_NICE_MAIN_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
