/*
 * Reads and writes ReplyCommentsData JSON, which carries its own nextkey and comments keys plus
 * the keys BaseRespData defines. parseField handles the two own keys and passes every other key to
 * BaseRespData's mapper. serialize writes the own keys, then asks that mapper to add its fields
 * inside the same object. Each comment element goes through the ReplyComment mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.data.enumerable.ReplyComment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ReplyCommentsData$$JsonObjectMapper extends JsonMapper<ReplyCommentsData> {
  private static final JsonMapper<ReplyComment> replyCommentMapper = LoganSquare.mapperFor(ReplyComment.class);
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public ReplyCommentsData parse(JsonParser p) throws IOException {
    ReplyCommentsData instance = new ReplyCommentsData();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String field = p.getCurrentName();
      p.nextToken();
      parseField(instance, field, p);
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReplyCommentsData instance, String fieldName, JsonParser p) throws IOException {
    // If nextkey is absent, the field keeps its default empty string; if it is present as JSON
    // null, the field becomes null.
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = p.getValueAsString(null);
    } else if ("comments".equals(fieldName)) {
      // A value that is not an array, such as null, leaves comments null.
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReplyComment> collection2 = new ArrayList<ReplyComment>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          ReplyComment mapped2 = replyCommentMapper.parse(p);
          collection2.add(mapped2);
        }
        instance.comments = collection2;
      } else {
        instance.comments = null;
      }
    } else {
      // Delegating here fills the inherited response fields without repeating their key names in
      // this mapper.
      baseRespDataMapper.parseField(instance, fieldName, p);
    }
  }

  @Override
  public void serialize(ReplyCommentsData object, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      g.writeStartObject();
    }
    if (object.nextKey != null) {
      g.writeStringField("nextkey", object.nextKey);
    }
    List<ReplyComment> comments = object.comments;
    if (comments != null) {
      g.writeFieldName("comments");
      g.writeStartArray();
      for (ReplyComment comment : comments) {
        if (comment != null) {
          replyCommentMapper.serialize(comment, g, true);
        }
      }
      g.writeEndArray();
    }

    // Passing false stops the base mapper from opening or closing a second object, so its fields
    // land in this one after comments.
    baseRespDataMapper.serialize(object, g, false);
    if (writeStartAndEnd) {
      g.writeEndObject();
    }
  }
}
