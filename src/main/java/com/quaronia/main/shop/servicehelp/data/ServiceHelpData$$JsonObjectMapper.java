/*
 * Converts ServiceHelpData to and from JSON. parse hands each key to parseField, which reads
 * "list" through the ListBean mapper and reads both "green_channel" and "online_service" through
 * the one Entrance mapper. serialize writes each of the three keys only when its field is not
 * null, nesting the entry objects and the list entries through the same two mappers.
 */
package com.quaronia.main.shop.servicehelp.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import java.util.ArrayList;
import java.util.List;

public final class ServiceHelpData$$JsonObjectMapper extends JsonMapper<ServiceHelpData> {
  /**
   * Shared by green_channel and online_service, since both keys hold the same object shape.
   */
  private static final JsonMapper<ServiceHelpData.Entrance> SERVICEHELPDATA_ENTRANCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ServiceHelpData.Entrance.class);
  private static final JsonMapper<ServiceHelpData.ListBean> SERVICEHELPDATA_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ServiceHelpData.ListBean.class);

  @Override
  public ServiceHelpData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ServiceHelpData instance = new ServiceHelpData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or other non-object value gives null, not an empty ServiceHelpData.
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField reads a nested object or list, the parser is on its closing token, so
      // this only skips the values of unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ServiceHelpData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<ServiceHelpData.ListBean> collection = new ArrayList<ServiceHelpData.ListBean>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(SERVICEHELPDATA_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection;
      } else {
        // A list value that is not an array, e.g. "list": 5, sets list to null.
        instance.list = null;
      }
    } else if ("green_channel".equals(fieldName)) {
      // The Entrance mapper starts on the value token. A non-object value such as "green_channel":
      // null gives null.
      instance.greenChannel = SERVICEHELPDATA_ENTRANCE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("online_service".equals(fieldName)) {
      instance.onlineService = SERVICEHELPDATA_ENTRANCE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ServiceHelpData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<ServiceHelpData.ListBean> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ServiceHelpData.ListBean element : lslocallist) {
        // Null categories are skipped, so the written array can be shorter than list.
        if (element != null) {
          SERVICEHELPDATA_LISTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.greenChannel != null) {
      jsonGenerator.writeFieldName("green_channel");
      // Passing true gives the entry its own braces inside this object.
      SERVICEHELPDATA_ENTRANCE__JSONOBJECTMAPPER.serialize(object.greenChannel, jsonGenerator, true);
    }
    if (object.onlineService != null) {
      jsonGenerator.writeFieldName("online_service");
      SERVICEHELPDATA_ENTRANCE__JSONOBJECTMAPPER.serialize(object.onlineService, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
