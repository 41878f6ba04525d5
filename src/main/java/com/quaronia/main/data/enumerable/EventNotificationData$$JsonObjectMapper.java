/*
 * Maps a page of system message items between JSON and EventNotificationData, which extends
 * BaseRespData. parseField handles "list" and "nextkey" itself and passes every other key to the
 * BaseRespData mapper, so inherited fields are filled in the same pass. serialize likewise writes
 * its own two fields and then asks that mapper to add the inherited ones inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.chat.data.SystemMessageItemData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EventNotificationData$$JsonObjectMapper extends JsonMapper<EventNotificationData> {
	/**
	 * The mapper for the superclass, used for every key this class does not declare itself.
	 */
	private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
	private static final JsonMapper<SystemMessageItemData> COM_NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SystemMessageItemData.class);

  @Override 
  public EventNotificationData parse(JsonParser jsonParser) throws IOException {
    EventNotificationData instance = new EventNotificationData();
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

  @Override 
  public void parseField(EventNotificationData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Only a JSON array builds a list. A JSON null or any other value sets list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SystemMessageItemData> collection1 = new ArrayList<SystemMessageItemData>();
        // Each element goes to the SystemMessageItemData mapper, and whatever it returns is added,
        // so the list keeps one entry per array element.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SystemMessageItemData item1 = COM_NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else {
      // Every other key goes to the BaseRespData mapper, so fields inherited from that class are
      // set on this same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override 
  public void serialize(EventNotificationData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SystemMessageItemData> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SystemMessageItemData lslistItem : lslist) {
        // Null entries are skipped, so a list that is written and parsed again can come back
        // shorter.
        if (lslistItem != null) {
          COM_NICE_MAIN_CHAT_DATA_SYSTEMMESSAGEITEMDATA__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    // Passing false stops the parent mapper from opening a second object, so its fields land
    // inside the braces this method writes.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
