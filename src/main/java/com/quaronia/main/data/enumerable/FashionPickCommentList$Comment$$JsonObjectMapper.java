/*
 * Converts one comment to and from JSON. It maps scalar fields directly and sends the author
 * ("user_info") and each entry of "like_user" through the shared User mapper. parse loops over
 * keys and dispatches each to parseField, skipping any nested value that parseField does not read.
 * serialize always writes the three numeric fields and writes strings, the author and the like
 * list only when they are not null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FashionPickCommentList$Comment$$JsonObjectMapper extends JsonMapper<FashionPickCommentList.Comment> {
  /**
   * The one User mapper is used both for the single author and for every element of the like list.
   */
  private static final JsonMapper<User> COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public final FashionPickCommentList.Comment parse(JsonParser jsonParser) throws IOException {
    FashionPickCommentList.Comment instance = new FashionPickCommentList.Comment();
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
  public final void parseField(FashionPickCommentList.Comment instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // A JSON null gives a null content. So does any value that cannot be turned into a string.
      instance.content = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong(0L);
    } else if ("is_like".equals(fieldName)) {
      // Kept as a string rather than a boolean. Whatever text the server sends is stored as is,
      // and a JSON null stores null.
      instance.isLike = jsonParser.getValueAsString((String) null);
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsInt(0);
    } else if ("like_user".equals(fieldName)) {
      // Any value other than an array, including a JSON null, sets likeUsers to null rather than
      // to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User> collection1 = new ArrayList<User>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own start token. An element that is not an object
          // comes back null and is still added, so the list can hold nulls. serialize skips those
          // nulls, so a round trip drops them.
          User item1 = COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.likeUsers = collection1;
      } else {
        instance.likeUsers = null;
      }
    } else if ("score".equals(fieldName)) {
      instance.score = jsonParser.getValueAsInt(0);
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(FashionPickCommentList.Comment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    // id, like_num and score are primitives, so they are always written. For example, a comment
    // with no likes still writes "like_num": 0.
    jsonGenerator.writeNumberField("id", object.id);

    if (object.isLike != null) {
      jsonGenerator.writeStringField("is_like", object.isLike);
    }
    jsonGenerator.writeNumberField("like_num", object.likeNum);

    List<User> lslikeUsers = object.likeUsers;
    if (lslikeUsers != null) {
      jsonGenerator.writeFieldName("like_user");
      jsonGenerator.writeStartArray();
      for (User _item : lslikeUsers) {
        // Null entries are skipped, so the written array can be shorter than likeUsers. For
        // example, [u1, null, u2] is written with two elements.
        if (_item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("score", object.score);

    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
