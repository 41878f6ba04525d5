/*
 * Reads and writes ArtMedalList as JSON for LoganSquare with Jackson's streaming API. parse walks
 * one object key by key, and parseField fills the known keys, with the "list" array going through
 * ArtMedalItem's mapper. Any other key passes to BaseRespData's mapper. serialize writes the same
 * keys back, then appends the parent's fields into the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ArtMedalList$$JsonObjectMapper extends JsonMapper<ArtMedalList> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<ArtMedalItem> listMapper = LoganSquare.mapperFor(ArtMedalItem.class);

  @Override
  public ArtMedalList parse(JsonParser jsonParser) throws IOException {
    ArtMedalList instance = new ArtMedalList();
    // A parser that hasn't started yet has no current token, so it is advanced once to reach the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, e.g. null or an array, is skipped, and parse answers null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each value, skipChildren passes over any object or array that parseField left unread,
    // so the next token is the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ArtMedalList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("name_attr".equals(fieldName)) {
      instance.nameAttr = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it can't convert, e.g. null or text such as "abc".
      instance.total = jsonParser.getValueAsInt();
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A non-array value, such as null, leaves list null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ArtMedalItem> list = new ArrayList<ArtMedalItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ArtMedalItem item = listMapper.parse(jsonParser);
          // The item mapper returns null for an element that isn't an object, so such elements are
          // dropped; [{...}, null] gives a one-item list.
          if (item != null) {
            list.add(item);
          }
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ArtMedalList object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.avatar != null) {
      generator.writeStringField("avatar", object.avatar);
    }
    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }
    if (object.nameAttr != null) {
      generator.writeStringField("name_attr", object.nameAttr);
    }
    // total is written every time, 0 included, while null strings and a null list are left out.
    generator.writeNumberField("total", object.total);
    if (object.nextKey != null) {
      generator.writeStringField("nextkey", object.nextKey);
    }
    List<ArtMedalItem> listList = object.list;
    if (listList != null) {
      generator.writeFieldName("list");
      generator.writeStartArray();
      for (ArtMedalItem item : listList) {
        if (item != null) {
          listMapper.serialize(item, generator, true);
        }
      }
      generator.writeEndArray();
    }
    // Passing false makes the parent write its fields into this object without opening one of its
    // own.
    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
