/*
 * Maps AppraisalErrorFeedBackBean, a BaseNextKeyListPojo subclass whose list holds entries shaped
 * like MyPublishAppraisalBean.ExamineListBean. parse calls parseField for each key. "list" is
 * built here from the shared ExamineListBean mapper, and every other key goes to the parent
 * mapper. serialize writes list and then the parent's fields without extra braces, so both sets of
 * keys share one JSON object.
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

public final class AppraisalErrorFeedBackBean$$JsonObjectMapper extends JsonMapper<AppraisalErrorFeedBackBean> {
  /**
   * Superclass mapper, resolved once at class load. It is used here only for single fields and for
   * writing fields into an object that is already open.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  /**
   * Entries reuse the ExamineListBean mapping from MyPublishAppraisalBean, so a change to that
   * type's JSON keys also changes this feed.
   */
  private static final JsonMapper<MyPublishAppraisalBean.ExamineListBean> COM_NICE_MAIN_DATA_ENUMERABLE_MYPUBLISHAPPRAISALBEAN_EXAMINELISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyPublishAppraisalBean.ExamineListBean.class);

  @Override
  public AppraisalErrorFeedBackBean parse(JsonParser jsonParser) throws IOException {
    AppraisalErrorFeedBackBean instance = new AppraisalErrorFeedBackBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread, such as an object handed to the parent mapper that it
      // did not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalErrorFeedBackBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array value sets list to null. An element that is not an object parses to null and
      // is still added.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyPublishAppraisalBean.ExamineListBean> collection1 = new ArrayList<MyPublishAppraisalBean.ExamineListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MyPublishAppraisalBean.ExamineListBean item1 = COM_NICE_MAIN_DATA_ENUMERABLE_MYPUBLISHAPPRAISALBEAN_EXAMINELISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else {
      // Every key other than list, known to the parent or not, is passed up so that inherited
      // fields are filled from the same object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AppraisalErrorFeedBackBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<MyPublishAppraisalBean.ExamineListBean> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (MyPublishAppraisalBean.ExamineListBean element1 : lslocallist) {
        // Null entries are skipped, so a list of [a, null, b] writes an array of two objects.
        if (element1 != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_MYPUBLISHAPPRAISALBEAN_EXAMINELISTBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // False keeps the parent's keys inside this object. The call must come before writeEndObject,
    // or the fields would land outside the braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
