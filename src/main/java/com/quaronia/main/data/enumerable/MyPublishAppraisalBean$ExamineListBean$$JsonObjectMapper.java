/*
 * Reads and writes one ExamineListBean entry as a flat JSON object of mostly string fields, plus a
 * nested button_list array and an examine_status_desc object. parse follows the same token walk as
 * the other mappers in this package and dispatches each key to parseField. parseField ignores keys
 * it does not know, and the skipChildren call in parse then steps over their nested values.
 * serialize writes the non-null fields in a fixed order and uses the shared ButtonInfo and
 * StringWithStyle mappers for the nested values.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyPublishAppraisalBean$ExamineListBean$$JsonObjectMapper extends JsonMapper<MyPublishAppraisalBean.ExamineListBean> {
  /**
   * Looked up once and shared, for the examine_status_desc field.
   */
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  /**
   * Looked up once and shared, for each element of button_list.
   */
  private static final JsonMapper<ButtonInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BUTTONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ButtonInfo.class);

  @Override
  public MyPublishAppraisalBean.ExamineListBean parse(JsonParser jsonParser) throws IOException {
    MyPublishAppraisalBean.ExamineListBean instance = new MyPublishAppraisalBean.ExamineListBean();
    // This step only happens when the parser has not started yet. When called from the parent
    // mapper's list loop, the parser is already on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as a JSON null inside the list array, is skipped and becomes
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value that parseField ignored, so the loop resumes at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyPublishAppraisalBean.ExamineListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) returns the text of a string and a textual form of a number or
    // boolean, so "id": 123 is stored as "123". It returns null for a JSON null, an object or an
    // array.
    if ("brand_name".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("can_not_cancel_toast".equals(fieldName)) {
      // The JSON key can_not_cancel_toast is stored in btnCantCancelToast.
      instance.btnCantCancelToast = jsonParser.getValueAsString(null);
    } else if ("button_list".equals(fieldName)) {
      // A null or non-array value clears buttonList, and a non-object element becomes a null
      // entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ButtonInfo> list = new ArrayList<ButtonInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ButtonInfo mappedValue = COM_NICE_MAIN_DATA_ENUMERABLE_BUTTONINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(mappedValue);
        }
        instance.buttonList = list;
      } else {
        instance.buttonList = null;
      }
    } else if ("cancel_dialog_content".equals(fieldName)) {
      instance.cancelDialogContent = jsonParser.getValueAsString(null);
    } else if ("category_name".equals(fieldName)) {
      instance.categoryName = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("examine_channel".equals(fieldName)) {
      instance.examineChannel = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The JSON key id goes to examineId, and serialize writes it back under id.
      instance.examineId = jsonParser.getValueAsString(null);
    } else if ("examine_status".equals(fieldName)) {
      instance.examineStatus = jsonParser.getValueAsString(null);
    } else if ("examine_status_desc".equals(fieldName)) {
      // Parsed as a nested object; any other value gives null.
      instance.examineStatusDesc = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("examine_time".equals(fieldName)) {
      instance.examineTime = jsonParser.getValueAsString(null);
    } else if ("examiner_name".equals(fieldName)) {
      instance.examinerName = jsonParser.getValueAsString(null);
    } else if ("img_url".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("jump_url".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("publish_time".equals(fieldName)) {
      instance.publishTime = jsonParser.getValueAsString(null);
    } else if ("result_img".equals(fieldName)) {
      instance.resultImg = jsonParser.getValueAsString(null);
    } else if ("series_name".equals(fieldName)) {
      instance.seriesName = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      // There is no final else, so unknown keys are left unset and are not stored anywhere.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyPublishAppraisalBean.ExamineListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null field is left out of the output instead of being written as JSON null. A parsed
    // bean therefore round-trips without extra keys, though numbers read as strings come back as
    // strings, so 123 is written as "123".
    String value = object.brandName;
    if (value != null) {
      jsonGenerator.writeStringField("brand_name", value);
    }
    String value2 = object.btnCantCancelToast;
    if (value2 != null) {
      jsonGenerator.writeStringField("can_not_cancel_toast", value2);
    }
    List<ButtonInfo> collection = object.buttonList;
    if (collection != null) {
      jsonGenerator.writeFieldName("button_list");
      jsonGenerator.writeStartArray();
      for (ButtonInfo valueItem : collection) {
        // Null entries, such as those parsed from non-object elements, are dropped here, so the
        // array can come out shorter than it went in.
        if (valueItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_BUTTONINFO__JSONOBJECTMAPPER.serialize(valueItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String value3 = object.cancelDialogContent;
    if (value3 != null) {
      jsonGenerator.writeStringField("cancel_dialog_content", value3);
    }
    String value4 = object.categoryName;
    if (value4 != null) {
      jsonGenerator.writeStringField("category_name", value4);
    }
    String value5 = object.desc;
    if (value5 != null) {
      jsonGenerator.writeStringField("desc", value5);
    }
    String value6 = object.examineChannel;
    if (value6 != null) {
      jsonGenerator.writeStringField("examine_channel", value6);
    }
    String value7 = object.examineId;
    if (value7 != null) {
      jsonGenerator.writeStringField("id", value7);
    }
    String value8 = object.examineStatus;
    if (value8 != null) {
      jsonGenerator.writeStringField("examine_status", value8);
    }
    if (object.examineStatusDesc != null) {
      jsonGenerator.writeFieldName("examine_status_desc");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.examineStatusDesc, jsonGenerator, true);
    }
    String value9 = object.examineTime;
    if (value9 != null) {
      jsonGenerator.writeStringField("examine_time", value9);
    }
    String value10 = object.examinerName;
    if (value10 != null) {
      jsonGenerator.writeStringField("examiner_name", value10);
    }
    String value11 = object.imgUrl;
    if (value11 != null) {
      jsonGenerator.writeStringField("img_url", value11);
    }
    String value12 = object.jumpUrl;
    if (value12 != null) {
      jsonGenerator.writeStringField("jump_url", value12);
    }
    String value13 = object.publishTime;
    if (value13 != null) {
      jsonGenerator.writeStringField("publish_time", value13);
    }
    String value14 = object.resultImg;
    if (value14 != null) {
      jsonGenerator.writeStringField("result_img", value14);
    }
    String value15 = object.seriesName;
    if (value15 != null) {
      jsonGenerator.writeStringField("series_name", value15);
    }
    String value16 = object.title;
    if (value16 != null) {
      jsonGenerator.writeStringField("title", value16);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
