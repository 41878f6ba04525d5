/*
 * Reads and writes activity_info, an object with an activity_id string and a size_list array whose
 * elements go to the static SizeListBean mapper. parse walks the keys and delegates each to
 * parseField. serialize writes activity_id when it is non-null, and writes the list as a JSON
 * array when the list is non-null, skipping null elements. Other keys in the input are ignored.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RegisterDialogResponse$ActivityInfoBean$$JsonObjectMapper extends JsonMapper<RegisterDialogResponse.ActivityInfoBean> {
  private static final JsonMapper<RegisterDialogResponse.ActivityInfoBean.SizeListBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACTIVITYINFOBEAN_SIZELISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegisterDialogResponse.ActivityInfoBean.SizeListBean.class);

  @Override
  public RegisterDialogResponse.ActivityInfoBean parse(JsonParser jsonParser) throws IOException {
    RegisterDialogResponse.ActivityInfoBean instance = new RegisterDialogResponse.ActivityInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a JSON null or any other non-object value, which leaves activity_info
    // absent on the response.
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
  public void parseField(RegisterDialogResponse.ActivityInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_id".equals(fieldName)) {
      // A numeric id such as 1001 is kept as the string "1001"; null or a nested value gives null.
      instance.setActivityId(jsonParser.getValueAsString((String) null));
    }
    else if ("size_list".equals(fieldName)) {
      // Only an array value builds a list; [] gives an empty list, and any other value, including
      // null, clears the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RegisterDialogResponse.ActivityInfoBean.SizeListBean> collection1 = new ArrayList<RegisterDialogResponse.ActivityInfoBean.SizeListBean>();
        // Each element mapper leaves the parser on the element's last token, so nextToken here
        // moves on to the next element or to END_ARRAY. Non-object elements are added as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RegisterDialogResponse.ActivityInfoBean.SizeListBean item1 = COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACTIVITYINFOBEAN_SIZELISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setSizeList(collection1);
      } else {
        instance.setSizeList(null);
      }
    }
  }

  @Override
  public void serialize(RegisterDialogResponse.ActivityInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getActivityId() != null) {
      jsonGenerator.writeStringField("activity_id", object.getActivityId());
    }
    List<RegisterDialogResponse.ActivityInfoBean.SizeListBean> lsizeList = object.getSizeList();
    if (lsizeList != null) {
      jsonGenerator.writeFieldName("size_list");
      jsonGenerator.writeStartArray();
      for (RegisterDialogResponse.ActivityInfoBean.SizeListBean lsizeListItem : lsizeList) {
        // Null elements are skipped, so a list of three with one null is written as a two-element
        // array.
        if (lsizeListItem != null) {
          COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACTIVITYINFOBEAN_SIZELISTBEAN__JSONOBJECTMAPPER.serialize(lsizeListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
