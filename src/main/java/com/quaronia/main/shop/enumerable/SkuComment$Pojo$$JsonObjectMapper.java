/*
 * Converts between JSON objects and SkuComment.Pojo with a streaming Jackson parser and generator,
 * under the LoganSquare JsonMapper contract. parse moves to the opening brace. For each key it
 * then advances to the value and hands it to parseField, which picks the target field by key name.
 * Nested user, show and reply objects go to mappers that are looked up once from LoganSquare.
 * serialize writes the fields in a fixed order and leaves out null strings and objects, and it can
 * skip the enclosing braces so another mapper can embed these fields in its own object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.TimestampConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuComment$Pojo$$JsonObjectMapper extends JsonMapper<SkuComment.Pojo> {

    /**
     * add_time and is_like values pass through these shared converters in both directions rather
     * than being read as raw numbers or booleans.
     */
    protected static final TimestampConverter timestampConverter = new TimestampConverter();
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();
    /**
     * Nested mappers are resolved once, when the class loads, and every parse and serialize call
     * reuses them.
     */
    private static final JsonMapper<User.Pojo> userMapper = LoganSquare.mapperFor(User.Pojo.class);
    private static final JsonMapper<Show.Pojo> showMapper = LoganSquare.mapperFor(Show.Pojo.class);
    private static final JsonMapper<SkuReplyComment.Pojo> replyMapper = LoganSquare.mapperFor(SkuReplyComment.Pojo.class);

  @Override
  public SkuComment.Pojo parse(JsonParser jsonParser) throws IOException {
    SkuComment.Pojo instance = new SkuComment.Pojo();
    // On a fresh parser no token is current yet, so it advances once. When a parent mapper has
    // already stopped on this object's brace, that token is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as null, a number or an array, is skipped whole and gives null
    // rather than an empty Pojo; for example, "show_info": null in a parent leaves showInfo null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, the position parseField expects.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any object or array that parseField did not consume, such as an unknown key
      // holding a nested object, so the next nextToken lands on the next key. On a scalar or a
      // closing token it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuComment.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here are ignored, and their fields keep the default of 0, false or null.
    if ("add_time".equals(fieldName)) {
      // The converter's boxed result is unboxed into the primitive field.
      instance.addTime = timestampConverter.parse(jsonParser).longValue();
    } else if ("content".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for an object or array value, so the
      // field stays null in those cases.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("goods_id".equals(fieldName)) {
      instance.goodsId = jsonParser.getLongValue();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getLongValue();
    } else if ("comment_id".equals(fieldName)) {
      instance.commentId = jsonParser.getLongValue();
    } else if ("nice_time".equals(fieldName)) {
      instance.niceTime = jsonParser.getValueAsString(null);
    } else if ("reply_list".equals(fieldName)) {
      // Only an array builds a list, and a JSON null or any other value sets replyList to null.
      // Each nextToken stops on an element's first token. A null element parses to null and is
      // still added, so [{...}, null] gives a two-entry list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuReplyComment.Pojo> collection1 = new ArrayList<SkuReplyComment.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuReplyComment.Pojo item1 = replyMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.replyList = collection1;
      } else {
        instance.replyList = null;
      }
    } else if ("nextkey".equals(fieldName) || "nextKey".equals(fieldName) || "next".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("reply_num".equals(fieldName)) {
      // getIntValue throws if the number lies outside the int range, while the id-like fields use
      // long.
      instance.replyNum = jsonParser.getIntValue();
    } else if ("show_info".equals(fieldName)) {
      instance.showInfo = showMapper.parse(jsonParser);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("suid".equals(fieldName)) {
      instance.suid = jsonParser.getLongValue();
    } else if ("suname".equals(fieldName)) {
      instance.suname = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getLongValue();
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = userMapper.parse(jsonParser);
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getLongValue();
    } else if ("is_like".equals(fieldName)) {
      instance.liked = yesNoConverter.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(SkuComment.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller supplies the braces and these fields become part
    // of an enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // add_time and is_like are always written, each through its converter.
    timestampConverter.serialize(object.addTime, "add_time", true, jsonGenerator);
    // Null strings and nested objects are left out rather than written as JSON null, while
    // primitive numbers are always written, 0 included.
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("goods_id", object.goodsId);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("comment_id", object.commentId);
    if (object.niceTime != null) {
      jsonGenerator.writeStringField("nice_time", object.niceTime);
    }
    List<SkuReplyComment.Pojo> lslocalreply_list = object.replyList;
    if (lslocalreply_list != null) {
      jsonGenerator.writeFieldName("reply_list");
      jsonGenerator.writeStartArray();
      for (SkuReplyComment.Pojo lslocalreply_listItem : lslocalreply_list) {
        // Null list entries are dropped, so a list [a, null, b] is written as two objects and
        // reads back as a two-element list.
        if (lslocalreply_listItem != null) {
          replyMapper.serialize(lslocalreply_listItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nextKey != null) {
      // The key is always written as "nextkey", the first of the three names that parseField
      // accepts.
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    jsonGenerator.writeNumberField("reply_num", object.replyNum);
    if (object.showInfo != null) {
      jsonGenerator.writeFieldName("show_info");
      showMapper.serialize(object.showInfo, jsonGenerator, true);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    jsonGenerator.writeNumberField("suid", object.suid);
    if (object.suname != null) {
      jsonGenerator.writeStringField("suname", object.suname);
    }
    jsonGenerator.writeNumberField("uid", object.uid);
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      userMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    yesNoConverter.serialize(object.liked, "is_like", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
