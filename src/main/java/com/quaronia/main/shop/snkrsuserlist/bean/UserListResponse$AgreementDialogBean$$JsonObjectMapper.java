/*
 * Reads and writes the agreement dialog object of UserListResponse: new_content goes through the
 * StringWithStyle mapper and the four other keys are kept as strings. parse loops over the keys of
 * one object and passes each to parseField, and serialize writes the non-null fields in
 * alphabetical key order.
 */
package com.quaronia.main.shop.snkrsuserlist.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserListResponse$AgreementDialogBean$$JsonObjectMapper extends JsonMapper<UserListResponse.AgreementDialogBean> {
  private static final JsonMapper<StringWithStyle> STRING_WITH_STYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public UserListResponse.AgreementDialogBean parse(JsonParser jsonParser) throws IOException {
    UserListResponse.AgreementDialogBean instance = new UserListResponse.AgreementDialogBean();
    // Only the top-level call starts on a null token; when called from the response mapper the
    // parser is already on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null produces null, so the response stores no dialog.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value of an unrecognised key whose value is an object or array, which
      // parseField leaves untouched.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserListResponse.AgreementDialogBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("new_content".equals(fieldName)) {
      instance.setNewContent(STRING_WITH_STYLE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("show".equals(fieldName)) {
      // Scalars are kept as text, so show: true or show: 1 is stored as "true" or "1"; JSON null,
      // objects and arrays give null.
      instance.setShow(jsonParser.getValueAsString((String) null));
    } else if ("sync_agree_button".equals(fieldName)) {
      instance.setSyncAgreeButton(jsonParser.getValueAsString((String) null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString((String) null));
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(UserListResponse.AgreementDialogBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null.
    if (instance.getNewContent() != null) {
      jsonGenerator.writeFieldName("new_content");
      STRING_WITH_STYLE__JSONOBJECTMAPPER.serialize(instance.getNewContent(), jsonGenerator, true);
    }
    if (instance.getShow() != null) {
      jsonGenerator.writeStringField("show", instance.getShow());
    }
    if (instance.getSyncAgreeButton() != null) {
      jsonGenerator.writeStringField("sync_agree_button", instance.getSyncAgreeButton());
    }
    if (instance.getTitle() != null) {
      jsonGenerator.writeStringField("title", instance.getTitle());
    }
    if (instance.getUrl() != null) {
      jsonGenerator.writeStringField("url", instance.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
