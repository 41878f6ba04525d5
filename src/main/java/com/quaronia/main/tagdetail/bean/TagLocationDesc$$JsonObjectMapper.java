/*
 * Reads and writes TagLocationDesc as JSON with LoganSquare on top of a Jackson streaming parser.
 * It handles the two LocationItem arrays, introduction and point_info, and delegates each element
 * to a shared LocationItem mapper. parse walks the object's fields one by one and passes each
 * value to parseField; serialize writes each list only when it is non-null.
 */
package com.quaronia.main.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TagLocationDesc$$JsonObjectMapper extends JsonMapper<TagLocationDesc> {
  /**
   * Looked up once for the class and reused for every element of both lists.
   */
  private static final JsonMapper<LocationItem> locationItemMapper = LoganSquare.mapperFor(LocationItem.class);

  @Override
  public TagLocationDesc parse(JsonParser jsonParser) throws IOException {
    TagLocationDesc instance = new TagLocationDesc();
    // On a fresh parser no token has been read yet, so it advances once to reach the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, for example an array or JSON null, is skipped and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past any object or array value that parseField left unread, such as an unknown key
      // holding an object. This keeps the loop on field names. After a list is read, the current
      // token is END_ARRAY, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagLocationDesc instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("introduction".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LocationItem> collection = new ArrayList<LocationItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LocationItem item = locationItemMapper.parse(jsonParser);

          // Each parsed element is added as returned, null included.
          collection.add(item);
        }
        instance.introduction = collection;
      } else {
        instance.introduction = null;
      }
    } else if ("point_info".equals(fieldName)) {
      // Reads the same way as introduction but fills pointInfo.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LocationItem> collection = new ArrayList<LocationItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LocationItem item = locationItemMapper.parse(jsonParser);

          collection.add(item);
        }
        instance.pointInfo = collection;
      } else {
        instance.pointInfo = null;
      }
    }
  }

  @Override
  public void serialize(TagLocationDesc object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so the caller can place them
    // inside an object it opens itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<LocationItem> lslist = object.introduction;
    // A null list leaves the key out entirely, while an empty list writes "introduction": [].
    if (lslist != null) {
      jsonGenerator.writeFieldName("introduction");
      jsonGenerator.writeStartArray();
      for (LocationItem levelsElement : lslist) {
        // Null elements are dropped on write, so a list of [a, null, b] is written as two items.
        if (levelsElement != null) {
          // Passes true so each element writes its own braces.
          locationItemMapper.serialize(levelsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<LocationItem> lslist2 = object.pointInfo;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("point_info");
      jsonGenerator.writeStartArray();
      for (LocationItem levelsElement2 : lslist2) {
        if (levelsElement2 != null) {
          locationItemMapper.serialize(levelsElement2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
