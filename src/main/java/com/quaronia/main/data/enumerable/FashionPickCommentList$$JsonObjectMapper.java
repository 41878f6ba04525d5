/*
 * Converts the top-level comment-list response to and from JSON using LoganSquare's streaming
 * Jackson parser. parse walks the object's keys and hands each value to parseField, which keeps
 * "code" and passes "data" on to the CommentListEntity mapper. serialize writes the same two keys
 * back, nesting the entity through that same mapper. Keys other than these two are skipped.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FashionPickCommentList$$JsonObjectMapper extends JsonMapper<FashionPickCommentList> {
  /**
   * Looked up once from LoganSquare's registry when the class loads, and reused for every nested
   * "data" value in both parsing and writing.
   */
  private static final JsonMapper<FashionPickCommentList.CommentListEntity> COM_NICE_MAIN_DATA_ENUMERABLE_FASHIONPICKCOMMENTLIST_COMMENTLISTENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(FashionPickCommentList.CommentListEntity.class);

  @Override
  public final FashionPickCommentList parse(JsonParser jsonParser) throws IOException {
    FashionPickCommentList instance = new FashionPickCommentList();
    // A fresh parser has no current token, so it is stepped onto the first one. A parser already
    // placed on a value by an outer mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value that parseField did not read, such as an unknown key
      // holding a nested object, so the next loop step lands on a field name. After a scalar or a
      // fully read nested object, this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FashionPickCommentList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A missing, null or non-numeric "code" leaves the default 0.
      instance.statusCode = jsonParser.getValueAsInt(0);
    } else if ("data".equals(fieldName)) {
      instance.data = COM_NICE_MAIN_DATA_ENUMERABLE_FASHIONPICKCOMMENTLIST_COMMENTLISTENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(FashionPickCommentList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // "code" is always written, even when it is 0, because a primitive int has no unset state.
    // "data" is left out when it is null.
    jsonGenerator.writeNumberField("code", object.statusCode);

    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_NICE_MAIN_DATA_ENUMERABLE_FASHIONPICKCOMMENTLIST_COMMENTLISTENTITY__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
