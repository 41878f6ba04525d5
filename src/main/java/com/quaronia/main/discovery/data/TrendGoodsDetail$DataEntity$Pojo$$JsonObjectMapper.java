/*
 * Reads and writes the data payload of the response: the goods record, the cover-show and show
 * entries, comments, like/unlike users and two paging keys. parse loops over the object's keys and
 * calls parseField, which routes each list element to a mapper held in a static field and the
 * goods object to its own mapper. serialize writes the keys in a fixed order using the same
 * mappers. Every field here is a reference, so serialize writes a key only when its field is
 * non-null, and a key absent from the input leaves the field null.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsDetail$DataEntity$Pojo$$JsonObjectMapper extends JsonMapper<TrendGoodsDetail.DataEntity.Pojo> {
  /**
   * Each mapper is looked up from LoganSquare once at class load and shared by parse and
   * serialize. The JSON shape of User and Comment.Pojo is set by their own mappers.
   */
  private static final JsonMapper<User> userMapper = LoganSquare.mapperFor(User.class);
  private static final JsonMapper<TrendGoodsDetail.Cover.Pojo> coverPojoMapper = LoganSquare.mapperFor(TrendGoodsDetail.Cover.Pojo.class);
  private static final JsonMapper<TrendGoodsCommentListData.Comment.Pojo> commentPojoMapper = LoganSquare.mapperFor(TrendGoodsCommentListData.Comment.Pojo.class);
  private static final JsonMapper<TrendGoodsDetail.Goods.Pojo> goodsPojoMapper = LoganSquare.mapperFor(TrendGoodsDetail.Goods.Pojo.class);
  private static final JsonMapper<TrendGoodsDetail.UgcDetail.Pojo> ugcDetailPojoMapper = LoganSquare.mapperFor(TrendGoodsDetail.UgcDetail.Pojo.class);

  @Override
  public TrendGoodsDetail.DataEntity.Pojo parse(JsonParser jsonParser) throws IOException {
    TrendGoodsDetail.DataEntity.Pojo instance = new TrendGoodsDetail.DataEntity.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, for example a JSON null under the data key, returns null and so leaves
    // TrendGoodsDetail.dataEntity null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes the rest of any nested value that parseField did not read, which keeps the parser
      // aligned on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TrendGoodsDetail.DataEntity.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comments".equals(fieldName)) {
      // All four list keys follow the same rule: an array becomes a list, even when it is empty,
      // and any other token, including JSON null, gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TrendGoodsCommentListData.Comment.Pojo> collection2;
        // Each element is parsed after nextToken steps onto it, and a non-object element adds a
        // null entry.
        for (collection2 = new ArrayList<>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection2.add(commentPojoMapper.parse(jsonParser))) {
        }
        instance.comments = collection2;
      } else {
        instance.comments = null;
      }
    } else if ("cover_nextkey".equals(fieldName)) {
      // The paging keys are kept as raw strings, and getValueAsString returns null for JSON null.
      instance.coverNextKey = jsonParser.getValueAsString((String) null);
    } else if ("cover_shows".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TrendGoodsDetail.Cover.Pojo> collection1;
        for (collection1 = new ArrayList<TrendGoodsDetail.Cover.Pojo>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection1.add(coverPojoMapper.parse(jsonParser))) {
        }
        instance.coverShows = collection1;
      } else {
        instance.coverShows = null;
      }
    } else if ("goods".equals(fieldName)) {
      // goods is a single object, not a list, and a non-object value here gives null.
      instance.goods = goodsPojoMapper.parse(jsonParser);
    } else if ("show_nextkey".equals(fieldName)) {
      instance.showNextKey = jsonParser.getValueAsString((String) null);
    } else if ("shows".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TrendGoodsDetail.UgcDetail.Pojo> collection2;
        for (collection2 = new ArrayList<>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection2.add(ugcDetailPojoMapper.parse(jsonParser))) {
        }
        instance.shows = collection2;
      } else {
        instance.shows = null;
      }
    } else if ("like_unlike_users".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User> collection2;
        for (collection2 = new ArrayList<>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection2.add(userMapper.parse(jsonParser))) {
        }
        instance.likeUnlikeUsers = collection2;
      } else {
        instance.likeUnlikeUsers = null;
      }
    }
  }

  @Override
  public void serialize(TrendGoodsDetail.DataEntity.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The field is read once into a local, so the null check and the loop use the same list
    // reference.
    List<TrendGoodsCommentListData.Comment.Pojo> lslocalcomments2 = object.comments;
    if (lslocalcomments2 != null) {
      jsonGenerator.writeFieldName("comments");
      jsonGenerator.writeStartArray();

      // Null elements are dropped, so a list holding [a, null, b] is written as a two-element
      // array.
      for (TrendGoodsCommentListData.Comment.Pojo lslocalcomments1 : lslocalcomments2) {
        if (lslocalcomments1 != null) {
          commentPojoMapper.serialize(lslocalcomments1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.coverNextKey != null) {
      jsonGenerator.writeStringField("cover_nextkey", object.coverNextKey);
    }

    List<TrendGoodsDetail.Cover.Pojo> lslocalcoverShows2 = object.coverShows;
    if (lslocalcoverShows2 != null) {
      jsonGenerator.writeFieldName("cover_shows");
      jsonGenerator.writeStartArray();

      for (TrendGoodsDetail.Cover.Pojo lslocalcoverShows1 : lslocalcoverShows2) {
        if (lslocalcoverShows1 != null) {
          coverPojoMapper.serialize(lslocalcoverShows1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // The field name is written first. The nested mapper is called with writeStartAndEnd true, so
    // it writes its own braces.
    if (object.goods != null) {
      jsonGenerator.writeFieldName("goods");
      goodsPojoMapper.serialize(object.goods, jsonGenerator, true);
    }

    if (object.showNextKey != null) {
      jsonGenerator.writeStringField("show_nextkey", object.showNextKey);
    }

    List<TrendGoodsDetail.UgcDetail.Pojo> lslocalshows2 = object.shows;
    if (lslocalshows2 != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();

      for (TrendGoodsDetail.UgcDetail.Pojo lslocalshows1 : lslocalshows2) {
        if (lslocalshows1 != null) {
          ugcDetailPojoMapper.serialize(lslocalshows1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<User> lslocallikeUnlikeUsers2 = object.likeUnlikeUsers;
    if (lslocallikeUnlikeUsers2 != null) {
      jsonGenerator.writeFieldName("like_unlike_users");
      jsonGenerator.writeStartArray();

      for (User lslocallikeUnlikeUsers1 : lslocallikeUnlikeUsers2) {
        if (lslocallikeUnlikeUsers1 != null) {
          userMapper.serialize(lslocallikeUnlikeUsers1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
