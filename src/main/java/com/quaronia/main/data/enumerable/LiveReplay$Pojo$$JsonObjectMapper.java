/*
 * Reads and writes the JSON form of LiveReplay.Pojo by streaming tokens. parse walks the top-level
 * object and routes each value to parseField. parseField fills the counts and the is_like string
 * directly. It hands live_info, title and each element of comment_info and like_info to the mapper
 * for that type. serialize emits the same keys and delegates nested objects and list elements to
 * those same mappers.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;
import java.util.List;

public final class LiveReplay$Pojo$$JsonObjectMapper extends JsonMapper<LiveReplay.Pojo> {
  /**
   * Resolved once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<Live.Pojo> COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<Comment> COM_NICE_MAIN_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Comment.class);
  private static final JsonMapper<Zan> COM_NICE_COMMON_DATA_ENUMERABLE_ZAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(Zan.class);

  @Override
  public LiveReplay.Pojo parse(JsonParser jsonParser) throws IOException {
    LiveReplay.Pojo instance = new LiveReplay.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object is skipped whole and produces null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the nested value of a key parseField did not recognise; for handled keys the
      // parser already sits on the closing token, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveReplay.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment_info".equals(fieldName)) {
      // Any value other than an array, such as JSON null, sets comments to null and replaces the
      // empty list the Pojo starts with; a missing key keeps that empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Comment> collection1 = new java.util.ArrayList<Comment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Comment item1;
          // Whatever the Comment mapper returns for an element is added to the list as is.
          item1 = COM_NICE_MAIN_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.comments = collection1;
      } else {
        instance.comments = null;
      }
    }
    else if ("comment_num".equals(fieldName)) {
      instance.commentsNum = jsonParser.getValueAsInt();
    }
    else if ("like_num".equals(fieldName)) {
      instance.like_num = jsonParser.getValueAsInt();
    }
    else if ("live_info".equals(fieldName)) {
      instance.live = COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("is_like".equals(fieldName)) {
      // Kept as text here; LiveReplay.valueOf turns it into a boolean.
      instance.strZaned = jsonParser.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("like_info".equals(fieldName)) {
      // Same rule as comment_info: a non-array value sets zans to null, and an absent key keeps
      // the initial empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Zan> collection2 = new java.util.ArrayList<Zan>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Zan item2;
          item2 = COM_NICE_COMMON_DATA_ENUMERABLE_ZAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.zans = collection2;
      } else {
        instance.zans = null;
      }
    }
  }

  @Override
  public void serialize(LiveReplay.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<Comment> lslocalcomments = object.comments;
    if (lslocalcomments != null) {
      jsonGenerator.writeFieldName("comment_info");
      jsonGenerator.writeStartArray();
      for (Comment _item : lslocalcomments) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-element array.
        if (_item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Counts are always written, 0 included, while the list keys, live_info, is_like and title are
    // left out when null.
    jsonGenerator.writeNumberField("comment_num", object.commentsNum);
    jsonGenerator.writeNumberField("like_num", object.like_num);
    if (object.live != null) {
      jsonGenerator.writeFieldName("live_info");
      COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.live, jsonGenerator, true);
    }
    if (object.strZaned != null) {
      jsonGenerator.writeStringField("is_like", object.strZaned);
    }
    if (object.title != null) {
      jsonGenerator.writeFieldName("title");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.title, jsonGenerator, true);
    }

    List<Zan> lslocalzans = object.zans;
    if (lslocalzans != null) {
      jsonGenerator.writeFieldName("like_info");
      jsonGenerator.writeStartArray();
      for (Zan _item : lslocalzans) {
        if (_item != null) {
          COM_NICE_COMMON_DATA_ENUMERABLE_ZAN__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
