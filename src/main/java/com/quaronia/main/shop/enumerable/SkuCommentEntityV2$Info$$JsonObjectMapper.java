/*
 * Reads and writes the Info block of a comment listing: a title, a count, a paging key and an
 * array of raw comment pojos. parse loops over one object's keys, and parseField assigns each
 * known key and ignores the rest. Once the object closes, parse calls buildCommentList, so the
 * converted comment list is ready before the instance is returned. serialize writes the same four
 * keys; the derived commentList is never written.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuCommentEntityV2$Info$$JsonObjectMapper extends JsonMapper<SkuCommentEntityV2.Info> {
  /**
   * Each element of comments is parsed and written by the SkuComment.Pojo mapper.
   */
  private static final JsonMapper<SkuComment.Pojo> SKUCOMMENT_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuComment.Pojo.class);

  @Override
  public SkuCommentEntityV2.Info parse(JsonParser jsonParser) throws IOException {
    SkuCommentEntityV2.Info instance = new SkuCommentEntityV2.Info();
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
    // This runs only after every key has been read, so buildCommentList sees the final comments
    // list whatever key order the JSON used.
    instance.buildCommentList();
    return instance;
  }

  @Override
  public void parseField(SkuCommentEntityV2.Info instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment_num".equals(fieldName)) {
      instance.commentNum = jsonParser.getValueAsInt();
    } else if ("comments".equals(fieldName)) {
      // A null or non-array comments value clears the list, and buildCommentList then leaves
      // commentList unset.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuComment.Pojo> collection1 = new ArrayList<SkuComment.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuComment.Pojo collection1_item1 = SKUCOMMENT_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item1);
        }
        instance.comments = collection1;
      } else {
        instance.comments = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      // Keys other than these four are ignored, and the skipChildren call in parse then passes
      // over their values.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuCommentEntityV2.Info object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // commentNum is an int and is always written, as 0 when never set.
    jsonGenerator.writeNumberField("comment_num", object.commentNum);
    List<SkuComment.Pojo> lslocalcomments = object.comments;
    if (lslocalcomments != null) {
      jsonGenerator.writeFieldName("comments");
      jsonGenerator.writeStartArray();
      for (SkuComment.Pojo lslocalcommentsElement : lslocalcomments) {
        // Null pojos are dropped from the written array.
        if (lslocalcommentsElement != null) {
          SKUCOMMENT_POJO__JSONOBJECTMAPPER.serialize(lslocalcommentsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String lslocalnextKey = object.nextKey;
    if (lslocalnextKey != null) {
      jsonGenerator.writeStringField("nextkey", lslocalnextKey);
    }

    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
