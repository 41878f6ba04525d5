/*
 * Converts AppraiserHomeBean to and from JSON with the Jackson streaming API, under LoganSquare's
 * JsonMapper contract. parse checks that the parser is on an object, walks its fields and hands
 * each name and value to parseField, which fills the matching public field. curr_result,
 * data_panel and the channel_access items go to the mappers held in the static fields. serialize
 * writes the same keys back and leaves out every null field.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AppraiserHomeBean$$JsonObjectMapper extends JsonMapper<AppraiserHomeBean> {
  /**
   * These nested mappers are looked up once when the class loads and are shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<AppraiserHomeBean.CurrResultBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERHOMEBEAN_CURRRESULTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraiserHomeBean.CurrResultBean.class);
  private static final JsonMapper<AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_CHANNELLISTBEAN_CHANNELACCESSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean.class);
  private static final JsonMapper<AppraiserHomeBean.DataPanelBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERHOMEBEAN_DATAPANELBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraiserHomeBean.DataPanelBean.class);

  @Override
  public AppraiserHomeBean parse(JsonParser jsonParser) throws IOException {
    AppraiserHomeBean instance = new AppraiserHomeBean();
    // A fresh parser has no current token yet, so it is advanced once; a parser that an enclosing
    // mapper has already placed on a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, a string or an array, yields null.
    // skipChildren moves past an array's contents so the caller stays in step, and does nothing
    // for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME token, moves to its value and lets parseField consume it. Keys
    // are matched exactly, so a key with any other spelling or case matches no branch, and the
    // trailing skipChildren then skips its whole object or array. After a known nested value the
    // parser already sits on the closing token, so skipChildren does nothing there.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraiserHomeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel_access".equals(fieldName)) {
      // For [a, b] each element is parsed in turn and added in order, whatever the element mapper
      // returns. A non-array value such as null sets the field to null, while an empty array gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean> collection1 = new ArrayList<AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean mappedObject1 = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_CHANNELLISTBEAN_CHANNELACCESSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedObject1);
        }
        instance.channelAccess = collection1;
      } else {
        instance.channelAccess = null;
      }
    } else if ("curr_result".equals(fieldName)) {
      instance.currResult = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERHOMEBEAN_CURRRESULTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("data_panel".equals(fieldName)) {
      instance.dataPanel = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERHOMEBEAN_DATAPANELBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("examine_brand_desc".equals(fieldName)) {
      // getValueAsString turns scalar values into text, so 12 becomes "12" and true becomes
      // "true"; JSON null, objects and arrays give the default null.
      instance.examineBrandDesc = jsonParser.getValueAsString(null);
    } else if ("examine_count".equals(fieldName)) {
      instance.examineCount = jsonParser.getValueAsString(null);
    } else if ("examine_count_desc".equals(fieldName)) {
      instance.examineCountDesc = jsonParser.getValueAsString(null);
    } else if ("level".equals(fieldName)) {
      instance.level = jsonParser.getValueAsString(null);
    } else if ("level_img".equals(fieldName)) {
      instance.levelImg = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("profile_url".equals(fieldName)) {
      instance.profileUrl = jsonParser.getValueAsString(null);
    } else if ("receive_status".equals(fieldName)) {
      instance.receiveStatus = jsonParser.getValueAsString(null);
    } else if ("receive_status_desc".equals(fieldName)) {
      instance.receiveStatusDesc = jsonParser.getValueAsString(null);
    } else if ("take_order_dialog_content".equals(fieldName)) {
      instance.takeOrderDialogContent = jsonParser.getValueAsString(null);
    } else if ("take_order_dialog_title".equals(fieldName)) {
      instance.takeOrderDialogTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraiserHomeBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean> lslocalchannelAccess = object.channelAccess;
    // A null list is left out entirely, whereas an empty list is written as []; after parsing, the
    // first comes back null and the second as an empty list.
    if (lslocalchannelAccess != null) {
      jsonGenerator.writeFieldName("channel_access");
      jsonGenerator.writeStartArray();
      for (AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean element : lslocalchannelAccess) {
        // Null elements are dropped on output, so a list of three with one null is written, and
        // reads back, as two entries.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_CHANNELLISTBEAN_CHANNELACCESSBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.currResult != null) {
      jsonGenerator.writeFieldName("curr_result");
      COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERHOMEBEAN_CURRRESULTBEAN__JSONOBJECTMAPPER.serialize(object.currResult, jsonGenerator, true);
    }

    if (object.dataPanel != null) {
      jsonGenerator.writeFieldName("data_panel");
      COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISERHOMEBEAN_DATAPANELBEAN__JSONOBJECTMAPPER.serialize(object.dataPanel, jsonGenerator, true);
    }

    // Each string is written only when non-null, so a null and an absent key look the same in the
    // output. The keys here must stay identical to those in parseField for a round trip to restore
    // every field.
    java.lang.String lslocalexamineBrandDesc = object.examineBrandDesc;
    if (lslocalexamineBrandDesc != null) {
      jsonGenerator.writeStringField("examine_brand_desc", lslocalexamineBrandDesc);
    }

    java.lang.String lslocalexamineCount = object.examineCount;
    if (lslocalexamineCount != null) {
      jsonGenerator.writeStringField("examine_count", lslocalexamineCount);
    }

    java.lang.String lslocalexamineCountDesc = object.examineCountDesc;
    if (lslocalexamineCountDesc != null) {
      jsonGenerator.writeStringField("examine_count_desc", lslocalexamineCountDesc);
    }

    java.lang.String lslocallevel = object.level;
    if (lslocallevel != null) {
      jsonGenerator.writeStringField("level", lslocallevel);
    }

    java.lang.String lslocallevelImg = object.levelImg;
    if (lslocallevelImg != null) {
      jsonGenerator.writeStringField("level_img", lslocallevelImg);
    }

    java.lang.String lslocalname = object.name;
    if (lslocalname != null) {
      jsonGenerator.writeStringField("name", lslocalname);
    }

    java.lang.String lslocalprofileUrl = object.profileUrl;
    if (lslocalprofileUrl != null) {
      jsonGenerator.writeStringField("profile_url", lslocalprofileUrl);
    }

    java.lang.String lslocalreceiveStatus = object.receiveStatus;
    if (lslocalreceiveStatus != null) {
      jsonGenerator.writeStringField("receive_status", lslocalreceiveStatus);
    }

    java.lang.String lslocalreceiveStatusDesc = object.receiveStatusDesc;
    if (lslocalreceiveStatusDesc != null) {
      jsonGenerator.writeStringField("receive_status_desc", lslocalreceiveStatusDesc);
    }

    java.lang.String lslocaltakeOrderDialogContent = object.takeOrderDialogContent;
    if (lslocaltakeOrderDialogContent != null) {
      jsonGenerator.writeStringField("take_order_dialog_content", lslocaltakeOrderDialogContent);
    }

    java.lang.String lslocaltakeOrderDialogTitle = object.takeOrderDialogTitle;
    if (lslocaltakeOrderDialogTitle != null) {
      jsonGenerator.writeStringField("take_order_dialog_title", lslocaltakeOrderDialogTitle);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
