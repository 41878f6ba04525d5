/*
 * Converts JSON objects to and from UserListResponse. parse walks one object token by token and
 * hands each key to parseField. parseField handles agreement_dialog, check_info, list, notice and
 * tips itself, passing nested objects to the per-type mappers held in static fields, and sends
 * every other key to the BaseResponse mapper. serialize writes those five keys in that fixed
 * order, leaving out null ones, then lets the base mapper append its fields inside the same
 * object.
 */
package com.quaronia.main.shop.snkrsuserlist.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.shop.base.BaseResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserListResponse$$JsonObjectMapper extends JsonMapper<UserListResponse> {
  private static final JsonMapper<BaseResponse> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseResponse.class);
  private static final JsonMapper<UserListResponse.AgreementDialogBean> AGREEMENT_DIALOG_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserListResponse.AgreementDialogBean.class);
  private static final JsonMapper<UserListResponse.CheckInfo> CHECK_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserListResponse.CheckInfo.class);
  private static final JsonMapper<UserListResponse.ListBean> LIST_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserListResponse.ListBean.class);
  private static final JsonMapper<UserListResponse.TipsBean> TIPS_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserListResponse.TipsBean.class);
  private static final JsonMapper<UserListResponse.NoticeBean> NOTICE_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserListResponse.NoticeBean.class);

  @Override
  public UserListResponse parse(JsonParser jsonParser) throws IOException {
    UserListResponse instance = new UserListResponse();
    // Only a top-level call finds no current token; nested calls arrive already positioned on the
    // value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, and skipChildren consumes an array so the caller's parser
    // stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested mapper the parser sits on that value's END_OBJECT, and this does nothing.
      // Otherwise an unread object or array is skipped whole, so the next token read is a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserListResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("agreement_dialog".equals(fieldName)) {
      instance.setAgreementDialog(AGREEMENT_DIALOG_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("check_info".equals(fieldName)) {
      instance.setCheckInfo(CHECK_INFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("list".equals(fieldName)) {
      // Only a real array fills the list. Example: [ {...}, 7 ] gives two entries, the second null
      // because the element mapper returns null for a non-object. JSON null or an object sets the
      // list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserListResponse.ListBean> collection = new ArrayList<UserListResponse.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UserListResponse.ListBean object = LIST_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(object);
        }
        instance.setList(collection);
      } else {
        instance.setList((List<UserListResponse.ListBean>) null);
      }
    } else if ("notice".equals(fieldName)) {
      instance.setNotice(NOTICE_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("tips".equals(fieldName)) {
      instance.setTips(TIPS_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserListResponse instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (instance.getAgreementDialog() != null) {
      jsonGenerator.writeFieldName("agreement_dialog");
      AGREEMENT_DIALOG_BEAN__JSONOBJECTMAPPER.serialize(instance.getAgreementDialog(), jsonGenerator, true);
    }
    if (instance.getCheckInfo() != null) {
      jsonGenerator.writeFieldName("check_info");
      CHECK_INFO__JSONOBJECTMAPPER.serialize(instance.getCheckInfo(), jsonGenerator, true);
    }
    List<UserListResponse.ListBean> list = instance.getList();
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (UserListResponse.ListBean element : list) {
        // Null entries are dropped, so that two-entry example is written back with one element.
        if (element != null) {
          LIST_BEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (instance.getNotice() != null) {
      jsonGenerator.writeFieldName("notice");
      NOTICE_BEAN__JSONOBJECTMAPPER.serialize(instance.getNotice(), jsonGenerator, true);
    }
    if (instance.getTips() != null) {
      jsonGenerator.writeFieldName("tips");
      TIPS_BEAN__JSONOBJECTMAPPER.serialize(instance.getTips(), jsonGenerator, true);
    }
    // Passing false makes the base mapper write only its fields, inside the object opened above
    // and after tips.
    PARENT_OBJECT_MAPPER.serialize(instance, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
