/*
 * Reads and writes one NetTestItemInfo, made of a url string and an action list of strings. parse
 * advances to the opening object and feeds each field to parseField, which ignores other names.
 * serialize writes action and url only when they are non-null, so an item with neither becomes {}.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NetTestInfo$NetTestItemInfo$$JsonObjectMapper extends JsonMapper<NetTestInfo.NetTestItemInfo> {
  @Override
  public NetTestInfo.NetTestItemInfo parse(JsonParser jsonParser) throws IOException {
    NetTestInfo.NetTestItemInfo object = new NetTestInfo.NetTestItemInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, which the NetTestInfo mapper then adds to its items list as a
    // null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(NetTestInfo.NetTestItemInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // A non-array action value, such as JSON null, sets actions to null. An array is read
      // element by element until its closing bracket.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The null default means a JSON null element becomes a null entry in the list.
          collection.add(jsonParser.getValueAsString((String) null));
        }
        object.actions = collection;
      } else {
        object.actions = null;
      }
    } else if ("url".equals(fieldName)) {
      object.url = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(NetTestInfo.NetTestItemInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lsactions = object.actions;
    if (lsactions != null) {
      jsonGenerator.writeFieldName("action");
      jsonGenerator.writeStartArray();
      for (String lsactionsElement : lsactions) {
        // Null entries are skipped, so ["a", null] is written as ["a"].
        if (lsactionsElement != null) {
          jsonGenerator.writeString(lsactionsElement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if(object.url != null) jsonGenerator.writeStringField("url", object.url);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
