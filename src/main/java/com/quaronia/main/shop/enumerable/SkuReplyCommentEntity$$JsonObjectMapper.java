/*
 * Maps a paged reply-list response to SkuReplyCommentEntity. The comments array is handled here,
 * one element at a time, through the SkuReplyComment.Pojo mapper. Every other key goes to the
 * BaseNextKeyListPojo mapper, so inherited fields are read and written by the parent's rules. Once
 * all keys are read, parse calls onJsonParseComplete to build the converted list.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuReplyCommentEntity$$JsonObjectMapper extends JsonMapper<SkuReplyCommentEntity> {
  private static final JsonMapper<SkuReplyComment.Pojo> COMMENTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuReplyComment.Pojo.class);
  /**
   * The parent mapper fills and writes the fields inherited from BaseNextKeyListPojo.
   */
  private static final JsonMapper<BaseNextKeyListPojo> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  @Override
  public SkuReplyCommentEntity parse(JsonParser jsonParser) throws IOException {
    SkuReplyCommentEntity instance = new SkuReplyCommentEntity();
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
    // This runs only after every key is read, so comments holds its final value; the early null
    // return skips it.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(SkuReplyCommentEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comments".equals(fieldName)) {
      // A non-array value, including JSON null, sets comments to null; the caller's skipChildren
      // then consumes an object if one was given.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuReplyComment.Pojo> collection = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element, such as null, makes the Pojo mapper return null, and that null
          // is kept in the list.
          collection.add(COMMENTS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.comments = collection;
      } else {
        instance.comments = null;
      }
    } else {
      // Every key other than comments is handled by the parent mapper.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuReplyCommentEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SkuReplyComment.Pojo> commentsList = object.comments;
    if (commentsList != null) {
      jsonGenerator.writeFieldName("comments");
      jsonGenerator.writeStartArray();
      for (SkuReplyComment.Pojo commentItem : commentsList) {
        // Null elements are left out, so a list with nulls is written shorter than it is in
        // memory.
        if (commentItem != null) {
          COMMENTS__JSONOBJECTMAPPER.serialize(commentItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false writes the parent's fields into this same object, after comments, without their own
    // braces.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
