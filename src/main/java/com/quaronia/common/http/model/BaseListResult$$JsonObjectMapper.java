/*
 * Converts JSON objects to and from BaseListResult. parse walks one object's fields and moves the
 * parser onto each value before handing it to parseField. parseField fills list through itemMapper
 * and fills nextKey from any of three key names. Other names go to the BaseRespData mapper, which
 * keeps nothing. serialize writes list and nextkey when they are non-null, then lets the base
 * mapper add its fields inside the same braces.
 */
package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BaseListResult$$JsonObjectMapper<T> extends JsonMapper<BaseListResult<T>> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  private final JsonMapper<T> itemMapper;

  /**
   * Registering this in typeMap before calling mapperFor lets a lookup of the same parameterized
   * type during that call find this mapper.
   */
  public BaseListResult$$JsonObjectMapper(ParameterizedType parameterizedType, ParameterizedType itemType, SimpleArrayMap<ParameterizedType, JsonMapper> typeMap) {
    typeMap.put(parameterizedType, this);
    this.itemMapper = LoganSquare.mapperFor(itemType, typeMap);
  }

  @Override
  public BaseListResult<T> parse(JsonParser jsonParser) throws IOException {
    BaseListResult<T> instance = new BaseListResult<T>();
    // A null current token means the parser has not been advanced yet, so one step moves it onto
    // the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null or an array, yields null rather than an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This discards any nested object or array that parseField left unread; for scalars and a
      // fully read list it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseListResult<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<T> collection = new ArrayList<T>();
        // Every element, including a JSON null, is handed to itemMapper.parse while the parser is
        // positioned on its first token.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          T nextValue = itemMapper.parse(jsonParser);
          collection.add(nextValue);
        }
        instance.list = collection;
      } else {
        // Any non-array value, such as null or a string, leaves list null rather than empty.
        instance.list = null;
      }
    } else if ("nextkey".equals(fieldName) || "next".equals(fieldName) || "nextKey".equals(fieldName)) {
      // The last alias seen wins, so {"next":"a","nextKey":"b"} gives "b"; a number such as 5 is
      // read as "5", and a JSON null gives null.
      instance.nextKey = jsonParser.getValueAsString(null);
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BaseListResult<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<T> llist = object.list;
    if (llist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (T lListItem : llist) {
        // Null items are dropped, so [a, null, b] is written with two elements.
        if (lListItem != null) {
          itemMapper.serialize(lListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String lnextKey = object.nextKey;
    if (lnextKey != null) {
      // The key is always written as "nextkey", whichever alias it was read from.
      jsonGenerator.writeStringField("nextkey", lnextKey);
    }
    // false keeps the base fields inside the object already opened here.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
