/*
 * LoganSquare mapper that reads and writes SnkrsConfigData as a JSON object with the keys
 * img_list, link, is_show and title. parse moves the parser to the start of the object, hands each
 * field's value to parseField, then skips whatever that value left unconsumed, so unknown keys are
 * passed over. is_show goes through a YesNoConverter in both directions. serialize leaves out null
 * strings and a null list.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsConfigData$$JsonObjectMapper extends JsonMapper<SnkrsConfigData> {
  /**
   * One converter instance, used for the show flag by both parse and serialize.
   */
  protected static final YesNoConverter BOOLEAN_MAPPER = new YesNoConverter();

  @Override
  public SnkrsConfigData parse(JsonParser jsonParser) throws IOException {
    SnkrsConfigData object = new SnkrsConfigData();
    // A fresh parser has no current token yet, so it is advanced once to reach the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, e.g. an array or a JSON null, is skipped and yields null
    // instead of an object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the whole value when parseField left an object or array unconsumed, as with unknown
      // keys; after a scalar or a consumed array it does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SnkrsConfigData object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("img_list".equals(fieldName)) {
      // A value that is not an array, such as null or a string, sets imgList to null instead of
      // failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          // A JSON null element becomes a null entry, and a number becomes its text form.
          item1 = jsonParser.getValueAsString((String) null);
          collection1.add(item1);
        }
        object.imgList = collection1;
      } else {
        object.imgList = null;
      }
    } else if ("link".equals(fieldName)) {
      object.link = jsonParser.getValueAsString((String) null);
    } else if ("is_show".equals(fieldName)) {
      object.show = BOOLEAN_MAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(SnkrsConfigData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.imgList != null) {
      jsonGenerator.writeFieldName("img_list");
      jsonGenerator.writeStartArray();
      for (String element1 : object.imgList) {
        // Null entries are dropped on write, so a list holding nulls comes back shorter after a
        // round trip.
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    // is_show is written on every call, unlike the nullable fields around it.
    BOOLEAN_MAPPER.serialize(object.show, "is_show", true, jsonGenerator);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
