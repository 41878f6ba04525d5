/*
 * Maps each element of the response's list array to UserListResponse.ListBean. alert and button go
 * to their own mappers, and the other four keys are kept as strings. The response mapper calls
 * parse once per array element; parse drives parseField over one object's keys, and serialize
 * writes non-null fields back under the same keys.
 */
package com.quaronia.main.shop.snkrsuserlist.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserListResponse$ListBean$$JsonObjectMapper extends JsonMapper<UserListResponse.ListBean> {
  private static final JsonMapper<UserListResponse.ListBean.ButtonBean> BUTTON_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserListResponse.ListBean.ButtonBean.class);
  private static final JsonMapper<UserListResponse.ListBean.AlertBean> ALERT_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserListResponse.ListBean.AlertBean.class);

  @Override
  public UserListResponse.ListBean parse(JsonParser jsonParser) throws IOException {
    UserListResponse.ListBean instance = new UserListResponse.ListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here is how a non-object array element becomes a null entry in the response's
    // list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes a container value left unread, such as an object under an unknown key, so the
      // loop resumes on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserListResponse.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account".equals(fieldName)) {
      // A numeric account such as 12345 is stored as the text "12345" by getValueAsString; null,
      // objects and arrays leave null.
      instance.setAccount(jsonParser.getValueAsString((String) null));
    } else if ("alert".equals(fieldName)) {
      instance.setAlert(ALERT_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("button".equals(fieldName)) {
      instance.setButton(BUTTON_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("id".equals(fieldName)) {
      // The JSON key id is stored as itemId and written back under id.
      instance.setItemId(jsonParser.getValueAsString((String) null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString((String) null));
    } else if ("sub_text".equals(fieldName)) {
      instance.setSubText(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(UserListResponse.ListBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (instance.getAccount() != null) {
      jsonGenerator.writeStringField("account", instance.getAccount());
    }
    // Nested beans are written as full objects by their own mappers, which open and close their
    // braces because true is passed.
    if (instance.getAlert() != null) {
      jsonGenerator.writeFieldName("alert");
      ALERT_BEAN__JSONOBJECTMAPPER.serialize(instance.getAlert(), jsonGenerator, true);
    }
    if (instance.getButton() != null) {
      jsonGenerator.writeFieldName("button");
      BUTTON_BEAN__JSONOBJECTMAPPER.serialize(instance.getButton(), jsonGenerator, true);
    }
    if (instance.getItemId() != null) {
      jsonGenerator.writeStringField("id", instance.getItemId());
    }
    if (instance.getStatus() != null) {
      jsonGenerator.writeStringField("status", instance.getStatus());
    }
    if (instance.getSubText() != null) {
      jsonGenerator.writeStringField("sub_text", instance.getSubText());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
