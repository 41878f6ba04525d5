/*
 * Converts the sign_info block between JSON and GetMoreRegistrsResponse.SignInfo. parse loops over
 * one object's fields and passes each to parseField. parseField sends button to the ButtonBean
 * mapper, builds sign_list item by item with the SignListBean mapper and reads the three text
 * fields. serialize writes each field only when it is non-null.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GetMoreRegistrsResponse$SignInfo$$JsonObjectMapper extends JsonMapper<GetMoreRegistrsResponse.SignInfo> {
  private static final JsonMapper<GetMoreRegistrsResponse.SignInfo.SignListBean> signListBeanMapper = LoganSquare.mapperFor(GetMoreRegistrsResponse.SignInfo.SignListBean.class);
  private static final JsonMapper<GetMoreRegistrsResponse.SignInfo.ButtonBean> buttonBeanMapper = LoganSquare.mapperFor(GetMoreRegistrsResponse.SignInfo.ButtonBean.class);

  @Override
  public GetMoreRegistrsResponse.SignInfo parse(JsonParser jsonParser) throws IOException {
    GetMoreRegistrsResponse.SignInfo instance = new GetMoreRegistrsResponse.SignInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, including JSON null under sign_info, returns null, which the parent
    // then stores as its SignInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested value parseField did not read, such as an object under an unknown
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetMoreRegistrsResponse.SignInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names outside these five branches are ignored, and parse then skips their values.
    if ("button".equals(fieldName)) {
      instance.setButton(buttonBeanMapper.parse(jsonParser));
    } else if ("sign_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GetMoreRegistrsResponse.SignInfo.SignListBean> collection = new ArrayList<GetMoreRegistrsResponse.SignInfo.SignListBean>();
        // Each element is parsed in place; a null element makes the item mapper return null, which
        // is still added, so [{...}, null] gives a two-item list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(signListBeanMapper.parse(jsonParser));
        }
        instance.setSignList(collection);
      } else {
        // A sign_list that is not an array, such as null or a string, sets the list to null
        // instead of failing.
        instance.setSignList((List<GetMoreRegistrsResponse.SignInfo.SignListBean>) null);
      }
    } else if ("sign_succee_tips".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and the text form of numbers or booleans.
      instance.setSignSucceeTips(jsonParser.getValueAsString((String) null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString((String) null));
    } else if ("title_tips".equals(fieldName)) {
      instance.setTitleTips(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(GetMoreRegistrsResponse.SignInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getButton() != null) {
      jsonGenerator.writeFieldName("button");
      buttonBeanMapper.serialize(object.getButton(), jsonGenerator, true);
    }
    List<GetMoreRegistrsResponse.SignInfo.SignListBean> signList = object.getSignList();
    if (signList != null) {
      jsonGenerator.writeFieldName("sign_list");
      jsonGenerator.writeStartArray();
      for (GetMoreRegistrsResponse.SignInfo.SignListBean signListBeanItem : signList) {
        // Null items are left out, so a list that parsed as [item, null] is written back with one
        // element.
        if (signListBeanItem != null) {
          signListBeanMapper.serialize(signListBeanItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Null text fields are omitted rather than written as JSON null, so a round trip turns
    // explicit nulls into absent keys.
    if (object.getSignSucceeTips() != null) {
      jsonGenerator.writeStringField("sign_succee_tips", object.getSignSucceeTips());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getTitleTips() != null) {
      jsonGenerator.writeStringField("title_tips", object.getTitleTips());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
