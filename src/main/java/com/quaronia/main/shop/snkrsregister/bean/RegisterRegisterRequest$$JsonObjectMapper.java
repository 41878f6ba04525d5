/*
 * Reads and writes the register request body as JSON: activity_id as a string, and apr_id and
 * size_id as arrays of strings. parse reads the object field by field through parseField, which
 * only recognises these three names and passes nothing to a base mapper. serialize leaves out any
 * field that is null.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RegisterRegisterRequest$$JsonObjectMapper extends JsonMapper<RegisterRegisterRequest> {

  @Override
  public RegisterRegisterRequest parse(JsonParser jsonParser) throws IOException {
    RegisterRegisterRequest instance = new RegisterRegisterRequest();
    // A parser with no current token is advanced once so the object's opening brace can be
    // checked.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null after the value is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field passes over an unread nested object or array under an unknown
    // name, keeping the loop on field names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegisterRegisterRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_id".equals(fieldName)) {
      instance.setActivity_id(jsonParser.getValueAsString((String) null));
    } else if ("apr_id".equals(fieldName)) {
      // Anything other than an array, including JSON null or a lone string, sets the list to null,
      // so "apr_id":"a" is dropped rather than wrapped in a list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as text, so [1,"b",null] becomes ["1","b",null].
          String type = jsonParser.getValueAsString((String)null);
          list.add(type);
        }
        instance.setApr_id((List<String>) list);
      } else {
        instance.setApr_id((List<String>) null);
      }
    } else  if ("size_id".equals(fieldName)) {
        // Handled exactly like apr_id: an array becomes a list, and any other value becomes null.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            List<String> list = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                String type = jsonParser.getValueAsString((String) null);
                list.add(type);
            }
            instance.setSize_id(list);
        } else {
            instance.setSize_id(null);
        }
    }
  }

  @Override
  public void serialize(RegisterRegisterRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getActivity_id() != null) {
      jsonGenerator.writeStringField("activity_id", object.getActivity_id());
    }
    
    List<String> lists = object.getApr_id();
    // A null list leaves the key out entirely, while an empty list writes "apr_id":[].
    if (lists != null) {
      jsonGenerator.writeFieldName("apr_id");
      jsonGenerator.writeStartArray();
      for (String type : lists) {
        // Null elements are skipped when writing, so ["a",null,"b"] goes out as ["a","b"] and the
        // element count can change on a round trip.
        if (type != null) {
          jsonGenerator.writeString(type);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lists2 = object.getSize_id();
    if (lists2 != null) {
      jsonGenerator.writeFieldName("size_id");
      jsonGenerator.writeStartArray();
      for (String type : lists2) {
        // The same null-skipping applies to size ids.
        if (type != null) {
          jsonGenerator.writeString(type);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
