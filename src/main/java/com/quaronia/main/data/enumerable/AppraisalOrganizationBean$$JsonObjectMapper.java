/*
 * Converts AppraisalOrganizationBean to and from a JSON object, and is the entry point for the
 * whole organization tree. parse checks that the input is an object, then reads it one key at a
 * time through parseField. Keys that hold nested objects or arrays go to the ButtonInfo,
 * ChannelListBean and SupportCategoryListBean mappers. Any other key goes to the
 * BaseNextKeyListPojo mapper. serialize writes the fields in the same fixed order and then lets
 * the base mapper add its own fields inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AppraisalOrganizationBean$$JsonObjectMapper extends JsonMapper<AppraisalOrganizationBean> {
  /**
   * The base-class mapper. It handles every key this class does not name, both when reading and
   * when writing.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  /**
   * The nested mappers are looked up once when the class initializes, and every parse and
   * serialize call shares them.
   */
  private static final JsonMapper<AppraisalOrganizationBean.ButtonInfo> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_BUTTONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalOrganizationBean.ButtonInfo.class);
  private static final JsonMapper<AppraisalOrganizationBean.ChannelListBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_CHANNELLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalOrganizationBean.ChannelListBean.class);
  private static final JsonMapper<AppraisalOrganizationBean.SupportCategoryListBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_SUPPORTCATEGORYLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalOrganizationBean.SupportCategoryListBean.class);

  @Override
  public AppraisalOrganizationBean parse(JsonParser jsonParser) throws IOException {
    AppraisalOrganizationBean instance = new AppraisalOrganizationBean();
    // A fresh parser has no current token yet, so it is moved to its first token. A parser that an
    // outer mapper has already placed on the value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object gives null rather than an empty bean, for example JSON null,
    // a string, a number or an array. skipChildren consumes the contents of an array so the
    // caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which parseField expects as its current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any object or array value that parseField left unread, such as an unknown key
      // holding {"a":1}. After a nested mapper has consumed an object, the parser sits on that
      // object's END_OBJECT, so this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalOrganizationBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("average_time".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, an object or an array, and the text of
      // any other scalar. So "average_time": 30 is stored as "30".
      instance.averageTime = jsonParser.getValueAsString(null);
    } else if ("average_time_desc".equals(fieldName)) {
      instance.averageTimeDesc = jsonParser.getValueAsString(null);
    } else if ("button_info".equals(fieldName)) {
      instance.buttonInfo = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_BUTTONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("channel_identify_count".equals(fieldName)) {
      instance.channelIdentifyCount = jsonParser.getValueAsString(null);
    } else if ("channel_identify_count_desc".equals(fieldName)) {
      instance.channelIdentifyCountDesc = jsonParser.getValueAsString(null);
    } else if ("channel_list".equals(fieldName)) {
      // Only an array fills the list, and each element goes through the nested mapper. An empty
      // array gives an empty list, a null element gives a null entry, and any non-array value such
      // as null leaves the field null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalOrganizationBean.ChannelListBean> channels = new ArrayList<AppraisalOrganizationBean.ChannelListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          channels.add(COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_CHANNELLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.channelList = channels;
      } else {
        instance.channelList = null;
      }
    } else if ("process_img".equals(fieldName)) {
      instance.processImg = jsonParser.getValueAsString(null);
    } else if ("slogan_img".equals(fieldName)) {
      instance.sloganImg = jsonParser.getValueAsString(null);
    } else if ("support_category_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalOrganizationBean.SupportCategoryListBean> categories = new ArrayList<AppraisalOrganizationBean.SupportCategoryListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          categories.add(COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_SUPPORTCATEGORYLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.supportCategoryList = categories;
      } else {
        instance.supportCategoryList = null;
      }
    } else {
      // Keys not matched above go to the base-class mapper. If that mapper ignores a key whose
      // value is an object or array, parse skips the value afterwards.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AppraisalOrganizationBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out of the output rather than written as JSON null.
    if (object.averageTime != null) {
      jsonGenerator.writeStringField("average_time", object.averageTime);
    }

    if (object.averageTimeDesc != null) {
      jsonGenerator.writeStringField("average_time_desc", object.averageTimeDesc);
    }

    if (object.buttonInfo != null) {
      jsonGenerator.writeFieldName("button_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_BUTTONINFO__JSONOBJECTMAPPER.serialize(object.buttonInfo, jsonGenerator, true);
    }

    if (object.channelIdentifyCount != null) {
      jsonGenerator.writeStringField("channel_identify_count", object.channelIdentifyCount);
    }

    if (object.channelIdentifyCountDesc != null) {
      jsonGenerator.writeStringField("channel_identify_count_desc", object.channelIdentifyCountDesc);
    }

    List<AppraisalOrganizationBean.ChannelListBean> channels = object.channelList;
    if (channels != null) {
      jsonGenerator.writeFieldName("channel_list");
      jsonGenerator.writeStartArray();
      for (AppraisalOrganizationBean.ChannelListBean channel : channels) {
        // Null entries are dropped. A parsed list [obj, null] of size 2 is written back as an
        // array with one element.
        if (channel != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_CHANNELLISTBEAN__JSONOBJECTMAPPER.serialize(channel, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.processImg != null) {
      jsonGenerator.writeStringField("process_img", object.processImg);
    }

    if (object.sloganImg != null) {
      jsonGenerator.writeStringField("slogan_img", object.sloganImg);
    }

    List<AppraisalOrganizationBean.SupportCategoryListBean> categories = object.supportCategoryList;
    if (categories != null) {
      jsonGenerator.writeFieldName("support_category_list");
      jsonGenerator.writeStartArray();
      for (AppraisalOrganizationBean.SupportCategoryListBean category : categories) {
        if (category != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_SUPPORTCATEGORYLISTBEAN__JSONOBJECTMAPPER.serialize(category, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // The base-class fields are written last and inside this same object, which is why false is
    // passed.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
