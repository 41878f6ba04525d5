/*
 * Reads and writes ReplyCommentEntity JSON. It handles the comments array itself and hands every
 * other key to the mapper of the BaseNextKeyListPojo base class. Each array element is parsed and
 * written through the ReplyComment mapper, so each reply goes through its own parse-complete and
 * pre-serialize steps.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ReplyCommentEntity$$JsonObjectMapper extends JsonMapper<ReplyCommentEntity> {
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<ReplyComment> COM_NICE_MAIN_DATA_ENUMERABLE_REPLYCOMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReplyComment.class);

  @Override
  public ReplyCommentEntity parse(JsonParser jsonParser) throws IOException {
    ReplyCommentEntity instance = new ReplyCommentEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null. Unlike the ReplyComment mapper, no completion callback runs
    // on the entity itself.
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
  public void parseField(ReplyCommentEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comments".equals(fieldName)) {
      // An array yields a fresh list with one entry per element, and an element that is not an
      // object is added as null. Any other value, including JSON null, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReplyComment> list = new ArrayList<ReplyComment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_REPLYCOMMENT__JSONOBJECTMAPPER.parse(jsonParser));
        }

        instance.replyCommentList = list;
      } else {
        instance.replyCommentList = null;
      }

    } else {
      // Every other key, known or not, goes to the base mapper, which fills the inherited fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ReplyCommentEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ReplyComment> replyCommentList = object.replyCommentList;
    // A null list leaves out the comments key. Null entries are skipped, so three entries with one
    // null write a two-element array.
    if (replyCommentList != null) {
      jsonGenerator.writeFieldName("comments");
      jsonGenerator.writeStartArray();
      for (ReplyComment comment : replyCommentList) {
        if (comment != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_REPLYCOMMENT__JSONOBJECTMAPPER.serialize(comment, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false makes the base mapper write its fields inside this same object rather than
    // opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
