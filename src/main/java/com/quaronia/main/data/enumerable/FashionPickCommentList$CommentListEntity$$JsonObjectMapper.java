/*
 * Converts the "data" block of a comment list: a goods summary, a list of comments and a "nextkey"
 * string. parseField sends "comments" elements to the Comment mapper and "goods" to the Goods
 * mapper, and reads "nextkey" directly. parse supplies the usual key loop and skips whatever a
 * field leaves unread. serialize writes only the fields that are not null, so every key in the
 * output is optional.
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

public final class FashionPickCommentList$CommentListEntity$$JsonObjectMapper extends JsonMapper<FashionPickCommentList.CommentListEntity> {
  /**
   * Both nested mappers are fetched once from LoganSquare and shared by parse and serialize.
   */
  private static final JsonMapper<FashionPickCommentList.Comment> COM_NICE_MAIN_DATA_ENUMERABLE_FASHIONPICKCOMMENTLIST_COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(FashionPickCommentList.Comment.class);
  private static final JsonMapper<FashionPickCommentList.Goods> COM_NICE_MAIN_DATA_ENUMERABLE_FASHIONPICKCOMMENTLIST_GOODS__JSONOBJECTMAPPER = LoganSquare.mapperFor(FashionPickCommentList.Goods.class);

  @Override
  public final FashionPickCommentList.CommentListEntity parse(JsonParser jsonParser) throws IOException {
    FashionPickCommentList.CommentListEntity instance = new FashionPickCommentList.CommentListEntity();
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
  public final void parseField(FashionPickCommentList.CommentListEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comments".equals(fieldName)) {
      // Only a JSON array fills the list. A null or any other value sets comments to null, which
      // callers must handle apart from an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FashionPickCommentList.Comment> collection1 = new ArrayList<FashionPickCommentList.Comment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The Comment mapper returns null for an element that is not an object, and that null is
          // kept in the list.
          FashionPickCommentList.Comment item1 = COM_NICE_MAIN_DATA_ENUMERABLE_FASHIONPICKCOMMENTLIST_COMMENT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.comments = collection1;
      } else {
        instance.comments = null;
      }
    } else if ("goods".equals(fieldName)) {
      // A non-object "goods" value, such as a JSON null, is skipped by the Goods mapper and stores
      // null.
      instance.goods = COM_NICE_MAIN_DATA_ENUMERABLE_FASHIONPICKCOMMENTLIST_GOODS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("nextkey".equals(fieldName)) {
      // Read as text, and kept null when the value is a JSON null.
      instance.nextKey = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(FashionPickCommentList.CommentListEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unlike the other mappers, this class has no primitive fields, so an instance with all fields
    // null serializes as an empty object {}.
    List<FashionPickCommentList.Comment> lscomments = object.comments;
    if (lscomments != null) {
      jsonGenerator.writeFieldName("comments");
      jsonGenerator.writeStartArray();
      for (FashionPickCommentList.Comment _item : lscomments) {
        // Null comments are dropped from the output array rather than written as JSON null.
        if (_item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_FASHIONPICKCOMMENTLIST_COMMENT__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.goods != null) {
      jsonGenerator.writeFieldName("goods");
      COM_NICE_MAIN_DATA_ENUMERABLE_FASHIONPICKCOMMENTLIST_GOODS__JSONOBJECTMAPPER.serialize(object.goods, jsonGenerator, true);
    }

    // Written under the lowercase key "nextkey", the same key that parseField reads, so the value
    // survives a round trip.
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
