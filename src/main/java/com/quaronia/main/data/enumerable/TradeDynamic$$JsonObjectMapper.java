/*
 * Converts TradeDynamic objects to and from JSON with Jackson streaming tokens, following
 * LoganSquare's JsonMapper contract. parse checks that the value is an object, then walks its
 * fields. For each field it moves to the value and hands it to parseField, which matches the JSON
 * key, stores the value, and sends nested objects and list elements to the per-type mappers held
 * in static fields. After the last field, onJsonParseComplete lets the model build derived state.
 * serialize first calls onPreJsonSerialize to refresh userPojo and shareRequestMap, then writes
 * the fields in a fixed order and leaves out null references.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.shop.enumerable.DynamicString;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class TradeDynamic$$JsonObjectMapper extends JsonMapper<TradeDynamic> {
  /**
   * Nested mappers are looked up once when the class loads and shared by every parse and serialize
   * call.
   */
  private static final JsonMapper<DynamicString> COM_NICE_MAIN_SHOP_ENUMERABLE_DYNAMICSTRING__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicString.class);
  private static final JsonMapper<Comment> COM_NICE_MAIN_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Comment.class);
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<Zan> COM_NICE_COMMON_DATA_ENUMERABLE_ZAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(Zan.class);
  private static final JsonMapper<ShareRequest.Pojo> COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareRequest.Pojo.class);
  private static final JsonMapper<TradeDynamic.GoodInfo> COM_NICE_MAIN_DATA_ENUMERABLE_TRADEDYNAMIC_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TradeDynamic.GoodInfo.class);
  /**
   * One converter instance handles both is_like and setting_status.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public TradeDynamic parse(JsonParser jsonParser) throws IOException {
    TradeDynamic instance = new TradeDynamic();
    // At the top of a stream the parser has no current token yet, so one advance reaches the first
    // token; when another mapper calls this, the parser already sits on the value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null or a number is skipped whole and gives null, not an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token; the following nextToken moves onto that field's
    // value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array, for example under an
      // unknown key, this jumps to the matching end so the loop next sees a field name; on scalars
      // and end tokens it does nothing.
      jsonParser.skipChildren();
    }
    // Runs only once every field is set, because it turns userPojo into user and builds share
    // requests from shareRequestMap.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(TradeDynamic instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getLongValue();
    } else if ("comment_info".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets commentList to null and does not
      // leave an earlier list in place.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Comment> collection1 = new java.util.ArrayList<Comment>();
        // The loop stops at END_ARRAY; each nextToken places the parser on one element's first
        // token, which the Comment mapper then consumes.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Comment item1;
          item1 = COM_NICE_MAIN_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.commentList = collection1;
      } else {
        instance.commentList = null;
      }
    } else if ("comment_num".equals(fieldName)) {
      instance.commentNum = jsonParser.getIntValue();
    } else if ("content_text".equals(fieldName)) {
      instance.contentText = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodInfo = COM_NICE_MAIN_DATA_ENUMERABLE_TRADEDYNAMIC_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getLongValue();
    } else if ("is_like".equals(fieldName)) {
      // The converter returns a boxed Boolean, which is unboxed into the primitive field.
      instance.isLiked = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getIntValue();
    } else if ("like_info".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Zan> collection1 = new java.util.ArrayList<Zan>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Zan item1;
          item1 = COM_NICE_COMMON_DATA_ENUMERABLE_ZAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.likedList = collection1;
      } else {
        instance.likedList = null;
      }
    } else if ("nice_time".equals(fieldName)) {
      // getValueAsString(null) gives the text of string and scalar tokens, and the null default
      // for JSON null or a container start.
      instance.niceTime = jsonParser.getValueAsString(null);
    } else if ("collect_sub_title".equals(fieldName)) {
      // The JSON key collect_sub_title is stored in the field operationType.
      instance.operationType = jsonParser.getValueAsString(null);
    } else if ("tips_list".equals(fieldName)) {
      // The tips_list array of DynamicString is stored in the field named price.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DynamicString> collection1 = new java.util.ArrayList<DynamicString>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DynamicString item1;
          item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_DYNAMICSTRING__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.price = collection1;
      } else {
        instance.price = null;
      }
    } else if ("setting_status".equals(fieldName)) {
      instance.settingStatus = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("share_info".equals(fieldName)) {
      // Builds a two-level map: the outer key is a channel name, the inner key a locale. For
      // example, {"qq":{"cn":{...},"en":null}} becomes {"qq" -> {"cn" -> Pojo, "en" -> null}}.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, Map<String, ShareRequest.Pojo>> map1 = new HashMap<String, Map<String, ShareRequest.Pojo>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key1;
          key1 = jsonParser.getText();
          jsonParser.nextToken();
          // An explicit JSON null keeps its key and maps it to null, rather than dropping the key.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(key1, null);
            continue;
          }
          Map<String, ShareRequest.Pojo> value1;
          // Any outer value that is neither an object nor null is also stored as a null inner map.
          if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            HashMap<String, ShareRequest.Pojo> map2 = new HashMap<String, ShareRequest.Pojo>();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String key2;
              ShareRequest.Pojo value2;
              key2 = jsonParser.getText();
              jsonParser.nextToken();
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                map2.put(key2, null);
                continue;
              }
              value2 = COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.parse(jsonParser);
              map2.put(key2, value2);
            }
            value1 = map2;
          } else {
            value1 = null;
          }
          map1.put(key1, value1);
        }
        instance.shareRequestMap = map1;
      } else {
        instance.shareRequestMap = null;
      }
    } else if ("size_label".equals(fieldName)) {
      instance.sizeLabel = jsonParser.getValueAsString(null);
    } else if ("stock_label".equals(fieldName)) {
      instance.stockLabel = jsonParser.getValueAsString(null);
    } else if ("stock_type".equals(fieldName)) {
      instance.stockType = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      // title uses the same StringWithStyle mapper as content_text.
      instance.title = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getLongValue();
    } else if ("user_info".equals(fieldName)) {
      // userPojo is only a holding slot; onJsonParseComplete turns it into user and clears it.
      instance.userPojo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TradeDynamic object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Needed first: after a parse userPojo is null and shareRequestMap may not match
    // shareRequests, so without this call user_info would be missing and share_info stale.
    object.onPreJsonSerialize();
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, even when zero.
    jsonGenerator.writeNumberField("add_time", object.addTime);
    java.util.List<Comment> lcommentList = object.commentList;
    // A null list leaves out the key entirely, and null elements are skipped, so a list [a, null,
    // b] is written as [a, b].
    if (lcommentList != null) {
      jsonGenerator.writeFieldName("comment_info");
      jsonGenerator.writeStartArray();
      for (Comment element : lcommentList) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("comment_num", object.commentNum);
    if (object.contentText != null) {
      jsonGenerator.writeFieldName("content_text");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.contentText, jsonGenerator, true);
    }
    if (object.goodInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_TRADEDYNAMIC_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("id", object.id);
    // The converter writes both the is_like key and its value.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isLiked, "is_like", true, jsonGenerator);
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    java.util.List<Zan> llikedList = object.likedList;
    if (llikedList != null) {
      jsonGenerator.writeFieldName("like_info");
      jsonGenerator.writeStartArray();
      for (Zan element : llikedList) {
        if (element != null) {
          COM_NICE_COMMON_DATA_ENUMERABLE_ZAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.niceTime != null) {
      jsonGenerator.writeStringField("nice_time", object.niceTime);
    }
    if (object.operationType != null) {
      jsonGenerator.writeStringField("collect_sub_title", object.operationType);
    }
    // The price field goes out under the key tips_list, the same key parse reads it from.
    java.util.List<DynamicString> lprice = object.price;
    if (lprice != null) {
      jsonGenerator.writeFieldName("tips_list");
      jsonGenerator.writeStartArray();
      for (DynamicString element : lprice) {
        if (element != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_DYNAMICSTRING__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.settingStatus, "setting_status", true, jsonGenerator);
    java.util.Map<String, Map<String, ShareRequest.Pojo>> lshareRequestMap = object.shareRequestMap;
    if (lshareRequestMap != null) {
      jsonGenerator.writeFieldName("share_info");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, Map<String, ShareRequest.Pojo>> entry1 : lshareRequestMap.entrySet()) {
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        // A null inner map is written as JSON null, which parse reads back as the key mapped to
        // null.
        if (entry1.getValue() != null) {
          java.util.Map<java.lang.String, ShareRequest.Pojo> mvalue1 = entry1.getValue();
          if (mvalue1 != null) {
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, ShareRequest.Pojo> entry2 : mvalue1.entrySet()) {
              jsonGenerator.writeFieldName(entry2.getKey().toString());
              // A null Pojo is written as JSON null, matching how parse stores null inner values.
              if (entry2.getValue() != null) {
                COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.serialize(entry2.getValue(), jsonGenerator, true);
              } else {
                jsonGenerator.writeNull();
              }
            }
            jsonGenerator.writeEndObject();
          }
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.sizeLabel != null) {
      jsonGenerator.writeStringField("size_label", object.sizeLabel);
    }
    if (object.stockLabel != null) {
      jsonGenerator.writeStringField("stock_label", object.stockLabel);
    }
    if (object.stockType != null) {
      jsonGenerator.writeStringField("stock_type", object.stockType);
    }
    if (object.title != null) {
      jsonGenerator.writeFieldName("title");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.title, jsonGenerator, true);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    // uid is a primitive and always written; user_info follows only when userPojo was filled.
    jsonGenerator.writeNumberField("uid", object.uid);
    if (object.userPojo != null) {
      jsonGenerator.writeFieldName("user_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.userPojo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
