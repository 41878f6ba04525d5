/*
 * Converts ShowGetComments.CommentListEntity to and from JSON. "comment_num" and "comments" are
 * handled here, with each comment going through the shared Comment mapper, while all other keys go
 * to the BaseNextKeyListPojo mapper for the inherited fields. serialize writes this class's keys
 * first and then lets the base mapper add its fields to the same open object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.Comment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShowGetComments$CommentListEntity$$JsonObjectMapper extends JsonMapper<ShowGetComments.CommentListEntity> {
  private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListPojoMapper =
          LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<Comment> commentMapper = LoganSquare.mapperFor(Comment.class);

  @Override
  public ShowGetComments.CommentListEntity parse(JsonParser jsonParser) throws IOException {
    ShowGetComments.CommentListEntity instance = new ShowGetComments.CommentListEntity();
    // Advances only a parser that has no current token, so the same code serves both a top-level
    // stream and the nested "data" value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any value that is not an object, which leaves ShowGetComments.data null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values that neither parseField nor the base mapper consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShowGetComments.CommentListEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment_num".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "12" into 12 and gives 0 for null or for
      // values it cannot convert.
      instance.commentNum = jsonParser.getValueAsInt();
    } else if ("comments".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Comment> collection1 = new ArrayList<Comment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Comment comment = commentMapper.parse(jsonParser);
          collection1.add(comment);
        }
        instance.comments = collection1;
      } else {
        // A non-array comments value sets the list to null.
        instance.comments = null;
      }
    } else {
      baseNextKeyListPojoMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShowGetComments.CommentListEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written every time because the field is a primitive int, so an entity built without a count
    // writes 0.
    jsonGenerator.writeNumberField("comment_num", object.commentNum);
    List<Comment> lslocalcomments = object.comments;
    if (lslocalcomments != null) {
      jsonGenerator.writeFieldName("comments");
      jsonGenerator.writeStartArray();
      for (Comment comment : lslocalcomments) {
        if (comment != null) {
          commentMapper.serialize(comment, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // writeStartAndEnd is false so that the base fields go inside this object rather than into a
    // new one.
    ShowGetComments$CommentListEntity$$JsonObjectMapper.baseNextKeyListPojoMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
