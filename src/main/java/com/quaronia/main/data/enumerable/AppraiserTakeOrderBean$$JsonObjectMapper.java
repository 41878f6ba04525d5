/*
 * Converts AppraiserTakeOrderBean to and from JSON. parse steps through the object's keys and
 * passes each to parseField. parseField builds examine_list through the AppraiserResultBean
 * mapper, reads the three strings and the release_time number, and ignores any other key.
 * serialize writes the list and the non-null strings, and always writes release_time.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class AppraiserTakeOrderBean$$JsonObjectMapper extends JsonMapper<AppraiserTakeOrderBean> {
  /**
   * Shared mapper for each entry of examine_list.
   */
  private static final JsonMapper<AppraiserResultBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERRESULTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraiserResultBean.class);

  @Override
  public AppraiserTakeOrderBean parse(JsonParser jsonParser) throws IOException {
    AppraiserTakeOrderBean instance = new AppraiserTakeOrderBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or a non-object value is skipped and returns null.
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

  @Override
  public void parseField(AppraiserTakeOrderBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("examine_list".equals(fieldName)) {
      // A JSON array gives a list, possibly empty. Any other value, including null, sets
      // examineList to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraiserResultBean> list = new ArrayList<AppraiserResultBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null entry is parsed to null and kept in the list.
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERRESULTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.examineList = list;
      } else {
        instance.examineList = null;
      }
    } else if ("receive_status".equals(fieldName)) {
      // Numbers and booleans arrive as their text; JSON null gives null.
      instance.receiveStatus = jsonParser.getValueAsString(null);
    } else if ("receive_status_desc".equals(fieldName)) {
      instance.receiveStatusDesc = jsonParser.getValueAsString(null);
    } else if ("release_time".equals(fieldName)) {
      // getValueAsLong returns 0 when the value is null or cannot be read as a number, and
      // converts a numeric string such as "1500" to 1500.
      instance.releaseTime = jsonParser.getValueAsLong();
    } else if ("release_tips".equals(fieldName)) {
      instance.releaseTips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraiserTakeOrderBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.examineList != null) {
      jsonGenerator.writeFieldName("examine_list");
      jsonGenerator.writeStartArray();
      for (AppraiserResultBean element : object.examineList) {
        // Null entries are left out of the written array.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERRESULTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.receiveStatus != null) {
      jsonGenerator.writeStringField("receive_status", object.receiveStatus);
    }
    if (object.receiveStatusDesc != null) {
      jsonGenerator.writeStringField("receive_status_desc", object.receiveStatusDesc);
    }
    // releaseTime is a primitive, so it is written on every call, as 0 when never set, unlike the
    // null-checked string fields.
    jsonGenerator.writeNumberField("release_time", object.releaseTime);
    if (object.releaseTips != null) {
      jsonGenerator.writeStringField("release_tips", object.releaseTips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
