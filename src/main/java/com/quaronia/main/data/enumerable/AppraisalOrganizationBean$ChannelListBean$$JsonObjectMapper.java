/*
 * Converts a ChannelListBean to and from a JSON object made of six string keys and a
 * "channel_access" array. Each element of that array is handed to the ChannelAccessBean mapper.
 * parse walks the object's fields, passes each one to parseField, and returns null for input that
 * is not an object. serialize writes only non-null fields in a fixed order, writing each access
 * entry as its own object. The organization mapper calls both methods once per entry of
 * "channel_list".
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

public final class AppraisalOrganizationBean$ChannelListBean$$JsonObjectMapper extends JsonMapper<AppraisalOrganizationBean.ChannelListBean> {
  /**
   * Looked up once when the class initializes and shared by every parse and serialize call.
   */
  private static final JsonMapper<AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_CHANNELLISTBEAN_CHANNELACCESSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean.class);

  @Override
  public AppraisalOrganizationBean.ChannelListBean parse(JsonParser jsonParser) throws IOException {
    AppraisalOrganizationBean.ChannelListBean instance = new AppraisalOrganizationBean.ChannelListBean();
    // When called from the caller's list loop, the parser is already on the element's first token,
    // so this step only moves a fresh parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // For example, a null element in "channel_list" comes back as null and is added to the
      // caller's list as it is.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards values that parseField left unread, such as an object under an unknown key, so
      // the loop next sees a field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalOrganizationBean.ChannelListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel_access".equals(fieldName)) {
      // An empty array gives an empty list, and null elements are kept as null entries. Any other
      // token, such as null or a string, sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean> accessList = new ArrayList<AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean>();
        // Each step of the loop moves onto the next element's first token, which is where the
        // nested parse expects to start.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          accessList.add(COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_CHANNELLISTBEAN_CHANNELACCESSBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.channelAccess = accessList;
      } else {
        instance.channelAccess = null;
      }
    } else if ("channel_img".equals(fieldName)) {
      instance.channelImg = jsonParser.getValueAsString(null);
    } else if ("day_average_examine_count_desc".equals(fieldName)) {
      instance.dayAverageExamineCountDesc = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, an object or an array, and the text
      // of other scalars, so 5 is stored as "5".
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("sub_desc".equals(fieldName)) {
      instance.subDesc = jsonParser.getValueAsString(null);
    } else if ("today_examine_count_desc".equals(fieldName)) {
      instance.todayExamineCountDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalOrganizationBean.ChannelListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean> accessList = object.channelAccess;
    if (accessList != null) {
      jsonGenerator.writeFieldName("channel_access");
      jsonGenerator.writeStartArray();
      for (AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean access : accessList) {
        // Null entries are skipped, so the array written out can be shorter than the list.
        if (access != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_CHANNELLISTBEAN_CHANNELACCESSBEAN__JSONOBJECTMAPPER.serialize(access, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.channelImg != null) {
      jsonGenerator.writeStringField("channel_img", object.channelImg);
    }

    if (object.dayAverageExamineCountDesc != null) {
      jsonGenerator.writeStringField("day_average_examine_count_desc", object.dayAverageExamineCountDesc);
    }

    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.subDesc != null) {
      jsonGenerator.writeStringField("sub_desc", object.subDesc);
    }

    if (object.todayExamineCountDesc != null) {
      jsonGenerator.writeStringField("today_examine_count_desc", object.todayExamineCountDesc);
    }

    // Callers pass true when they want a self-contained object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
