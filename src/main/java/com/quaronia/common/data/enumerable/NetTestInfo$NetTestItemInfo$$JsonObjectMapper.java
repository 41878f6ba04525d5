/*
 * Reads and writes a NetTestItemInfo as a JSON object with a url string and an action array of
 * strings. parse loops over the object's fields and passes each to parseField, which skips unknown
 * keys. serialize writes action and then url, leaving out whichever is null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NetTestInfo$NetTestItemInfo$$JsonObjectMapper extends JsonMapper<NetTestInfo.NetTestItemInfo> {

  public NetTestInfo.NetTestItemInfo parse(JsonParser jsonParser) throws IOException {
    NetTestInfo.NetTestItemInfo instance = new NetTestInfo.NetTestItemInfo();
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
    return instance;
  }

  public void parseField(NetTestInfo.NetTestItemInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // A non-array action value, including null, sets actionList to null rather than to an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as text: a JSON null element becomes a null entry, and a number
          // becomes its text, e.g. 3 gives "3".
          String mapped1 = jsonParser.getValueAsString(null);
          collection1.add(mapped1);
        }
        instance.actionList = collection1;
      } else {
        instance.actionList = null;
      }
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(NetTestInfo.NetTestItemInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> collection = object.actionList;
    if (collection != null) {
      jsonGenerator.writeFieldName("action");
      jsonGenerator.writeStartArray();
      for (String element : collection) {
        // Null entries are dropped on output, so parsing ["a", null] and writing it back gives
        // ["a"].
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
