/*
 * Converts JSON objects with "taginfos", "userinfos" and "title" keys to and from
 * TagDetailRecommend, passing each array element to the TagInfo or UserInfo mapper held in a
 * static field. parse walks the object's keys, calls parseField for each one, and then skips
 * whatever that value left unread. serialize writes the two lists as arrays and the title as a
 * string. A null list or title is left out of the output, while an empty list is written as [].
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TagDetailRecommend$$JsonObjectMapper extends JsonMapper<TagDetailRecommend> {
  /**
   * Both element mappers are looked up once, when this class loads, and every parse and serialize
   * call shares them.
   */
  private static final JsonMapper<TagDetailRecommend.UserInfo> COM_NICE_MAIN_TAGDETAIL_POJO_TAGDETAILRECOMMEND_USERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagDetailRecommend.UserInfo.class);
  private static final JsonMapper<TagDetailRecommend.TagInfo> COM_NICE_MAIN_TAGDETAIL_POJO_TAGDETAILRECOMMEND_TAGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagDetailRecommend.TagInfo.class);

  @Override
  public TagDetailRecommend parse(JsonParser jsonParser) throws IOException {
    TagDetailRecommend instance = new TagDetailRecommend();
    // A fresh parser has no current token, so it is moved forward once; a parser that an outer
    // mapper has already placed on START_OBJECT is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, returns null and is skipped whole, so the
    // caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips the object or array value of an unknown key; after a list has been read the
      // parser sits on END_ARRAY, where this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagDetailRecommend instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("taginfos".equals(fieldName)) {
      // A non-array value such as null sets the list to null and replaces the empty list the field
      // starts with; a missing key keeps that empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TagDetailRecommend.TagInfo> collection1 = new ArrayList<TagDetailRecommend.TagInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TagDetailRecommend.TagInfo item1;

          // The element mapper returns null for a non-object element, and that null is still
          // added, so [null, {...}] gives a two-item list.
          item1 = COM_NICE_MAIN_TAGDETAIL_POJO_TAGDETAILRECOMMEND_TAGINFO__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.tagInfos = collection1;
      } else {
        instance.tagInfos = null;
      }
    } else if ("userinfos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TagDetailRecommend.UserInfo> collection = new ArrayList<TagDetailRecommend.UserInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TagDetailRecommend.UserInfo item;

          item = COM_NICE_MAIN_TAGDETAIL_POJO_TAGDETAILRECOMMEND_USERINFO__JSONOBJECTMAPPER.parse(jsonParser);

          collection.add(item);
        }
        instance.userInfos = collection;
      } else {
        instance.userInfos = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagDetailRecommend object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TagDetailRecommend.TagInfo> collection = object.tagInfos;
    if (collection != null) {
      jsonGenerator.writeFieldName("taginfos");
      jsonGenerator.writeStartArray();
      for (TagDetailRecommend.TagInfo item : collection) {
        // Null elements are dropped, so a list read from [null, {...}] is written back as a
        // one-item array.
        if (item != null) {
          COM_NICE_MAIN_TAGDETAIL_POJO_TAGDETAILRECOMMEND_TAGINFO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<TagDetailRecommend.UserInfo> collection1 = object.userInfos;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();
      for (TagDetailRecommend.UserInfo item1 : collection1) {
        if (item1 != null) {
          COM_NICE_MAIN_TAGDETAIL_POJO_TAGDETAILRECOMMEND_USERINFO__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String string1 = object.title;
    if (string1 != null) {
      jsonGenerator.writeStringField("title", string1);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
