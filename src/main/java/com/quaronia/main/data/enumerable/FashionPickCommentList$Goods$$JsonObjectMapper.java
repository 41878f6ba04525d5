/*
 * Converts the goods summary object to and from flat JSON. Every field is a scalar, so this mapper
 * needs no nested mappers. parse steps through the keys and parseField reads each known one with a
 * default of 0 or null. serialize always writes the four numeric fields and writes title and
 * description only when they are not null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FashionPickCommentList$Goods$$JsonObjectMapper extends JsonMapper<FashionPickCommentList.Goods> {
  @Override
  public final FashionPickCommentList.Goods parse(JsonParser jsonParser) throws IOException {
    FashionPickCommentList.Goods instance = new FashionPickCommentList.Goods();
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
      // Skips the body of any object or array value, which can only come from an unknown key,
      // since every known key here holds a scalar.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FashionPickCommentList.Goods instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment_num".equals(fieldName)) {
      instance.commentNum = jsonParser.getValueAsInt(0);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      // Read as a 64-bit long. A missing or null id stays 0.
      instance.id = jsonParser.getValueAsLong(0L);
    } else if ("score".equals(fieldName)) {
      // Read as a double and narrowed to float. For example, 4.5 stays 4.5, the integer 4 becomes
      // 4.0f, and a value with more digits than a float holds loses precision.
      instance.score = (float) jsonParser.getValueAsDouble(0.0);
    } else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.getValueAsInt(0);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(FashionPickCommentList.Goods object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // comment_num, id, score and show_num are primitives, so they are written even when they hold
    // the default 0.
    jsonGenerator.writeNumberField("comment_num", object.commentNum);

    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("id", object.id);

    // Written from the float field, so the output carries the narrowed value, not the double that
    // was read.
    jsonGenerator.writeNumberField("score", object.score);

    jsonGenerator.writeNumberField("show_num", object.showNum);

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
