/*
 * Reads and writes SocketHostAdr as JSON with LoganSquare over a Jackson streaming parser. Only
 * "lists" is handled here; every other field is passed to the BaseRespData mapper, so the
 * inherited response fields are parsed and written by the same pass. The result of parse is null
 * when the input is not a JSON object.
 */
package com.quaronia.main.socket.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SocketHostAdr$$JsonObjectMapper extends JsonMapper<SocketHostAdr> {
  /**
   * The parent-class mapper is looked up once and reused for all non-"lists" fields in both
   * directions.
   */
  private static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public SocketHostAdr parse(JsonParser jsonParser) throws IOException {
    SocketHostAdr instance = new SocketHostAdr();
    // A fresh parser has no current token yet, so it is advanced once before the START_OBJECT
    // check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as an array or null, is skipped whole and yields null instead of
    // an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each loop step reads a field name, moves to its value, and lets parseField consume it.
    // skipChildren then jumps past any nested object or array that parseField left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocketHostAdr instance, String fieldName, JsonParser jsonParser) throws IOException {
    // For example, {"lists":["a","b"]} gives a two-element list. A non-array value such as
    // "lists":null sets the list to null.
    if ("lists".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsString(null) stores null for array elements that are not strings.
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.setLists(collection1);
      } else {
        instance.setLists(null);
      }
    } else {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SocketHostAdr object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lists = object.getLists();
    // A null list writes no "lists" key at all, and null elements are left out, so ["a",null] is
    // written as ["a"].
    if (lists != null) {
      jsonGenerator.writeFieldName("lists");
      jsonGenerator.writeStartArray();
      for (String element1 : lists) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false lets the parent mapper add its fields inside the object that was already
    // opened here.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
