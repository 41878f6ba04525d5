/*
 * Converts RecommendTpl4.Pojo to and from JSON with Jackson's streaming parser and generator.
 * parse walks an object's fields and passes each value to parseField. parseField reads "cards"
 * element by element through the RecommendFriend mapper and hands "header" and "footer" to their
 * own mappers. serialize writes the same three keys back. The three nested mappers are looked up
 * once and held in static fields.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.RecommendFriend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecommendTpl4$Pojo$$JsonObjectMapper extends JsonMapper<RecommendTpl4.Pojo> {
  private static final JsonMapper<RecommendTpl4.Pojo.HeaderPojo> COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL4_POJO_HEADERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendTpl4.Pojo.HeaderPojo.class);
  private static final JsonMapper<RecommendFriend.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.class);
  private static final JsonMapper<RecommendTpl4.Pojo.FooterPojo> COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL4_POJO_FOOTERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendTpl4.Pojo.FooterPojo.class);

  @Override
  public RecommendTpl4.Pojo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.feed.data.RecommendTpl4.Pojo instance = new com.quaronia.main.feed.data.RecommendTpl4.Pojo();
    // A fresh parser has no current token yet, so it steps to the first one; when called for a
    // nested value, the parser already sits on that value's opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, is skipped whole and gives null rather
    // than an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Values of unknown fields that are objects or arrays are skipped here, so the loop resumes
      // at the next field name; after a value has been consumed, the parser sits on an end token
      // and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendTpl4.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cards".equals(fieldName)) {
      // Any non-array value sets cards to null; an element that is not an object is added as a
      // null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendFriend.Pojo> collection1 = new ArrayList<RecommendFriend.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RecommendFriend.Pojo item1;
          item1 = COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.cards = collection1;
      } else {
        instance.cards = null;
      }
    } else if ("footer".equals(fieldName)) {
      instance.footer = COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL4_POJO_FOOTERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("header".equals(fieldName)) {
      instance.header = COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL4_POJO_HEADERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecommendTpl4.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the fields go into an object the caller has already opened; nested values always
    // pass true.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are omitted rather than written as JSON null, and null list entries are dropped,
    // so cards [a, null] reads back as [a].
    java.util.List<RecommendFriend.Pojo> lslist1 = object.cards;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("cards");
      jsonGenerator.writeStartArray();
      for (RecommendFriend.Pojo lslistitem1 : lslist1) {
        if (lslistitem1 != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.serialize(lslistitem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.footer != null) {
      jsonGenerator.writeFieldName("footer");
      COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL4_POJO_FOOTERPOJO__JSONOBJECTMAPPER.serialize(object.footer, jsonGenerator, true);
    }

    if (object.header != null) {
      jsonGenerator.writeFieldName("header");
      COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL4_POJO_HEADERPOJO__JSONOBJECTMAPPER.serialize(object.header, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
