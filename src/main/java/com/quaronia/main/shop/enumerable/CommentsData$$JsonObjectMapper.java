/*
 * Converts CommentsData to and from JSON. It handles a comment count, a hasmore flag read through
 * YesNoConverter, a list of Comment objects and a nextkey string, and passes every other field to
 * the BaseRespData mapper. parse requires an opening object and feeds each field to parseField.
 * serialize writes its own fields first, then has the base mapper add its fields inside the same
 * object. The count and flag are primitives, so unlike the list and string they are always
 * written.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.data.enumerable.Comment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CommentsData$$JsonObjectMapper extends JsonMapper<CommentsData> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  /**
   * A single shared converter instance reads hasmore into a boolean and writes it back in the
   * converter's own JSON form.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  private static final JsonMapper<Comment> commentMapper = LoganSquare.mapperFor(Comment.class);

  @Override
  public CommentsData parse(JsonParser parser) throws IOException {
    CommentsData instance = new CommentsData();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommentsData instance, String fieldName, JsonParser parser) throws IOException {
    if ("comment_num".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or non-numeric text, and converts numeric text such
      // as "12" to 12.
      instance.commentNum = parser.getValueAsInt();
    } else if ("hasmore".equals(fieldName)) {
      instance.hasMore = yesNoConverter.parse(parser).booleanValue();
    } else if ("comments".equals(fieldName)) {
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Comment> comments = new ArrayList<Comment>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          Comment comment = commentMapper.parse(parser);
          comments.add(comment);
        }
        instance.comments = comments;
      } else {
        // A non-array comments value, such as null, sets the list to null.
        instance.comments = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = parser.getValueAsString(null);
    } else {
      baseRespDataMapper.parseField(instance, fieldName, parser);
    }
  }

  @Override
  public void serialize(CommentsData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    // Written unconditionally, so an instance that never received comment_num still emits 0.
    generator.writeNumberField("comment_num", object.commentNum);
    // Passing true asks the converter to write the hasmore field name before its value.
    yesNoConverter.serialize(object.hasMore, "hasmore", true, generator);

    List<Comment> comments = object.comments;
    if (comments != null) {
      generator.writeFieldName("comments");
      generator.writeStartArray();
      for (Comment comment : comments) {
        // Null comments are skipped, so the written array can be shorter than the list.
        if (comment != null) {
          commentMapper.serialize(comment, generator, true);
        }
      }
      generator.writeEndArray();
    }

    String nextKey = object.nextKey;
    if (nextKey != null) {
      generator.writeStringField("nextkey", nextKey);
    }
    // Passing false keeps the base fields inside the object already open, after nextkey.
    baseRespDataMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
