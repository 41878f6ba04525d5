/*
 * Reads and writes AppraisalSeriesBean as JSON and splits the work between its own two lists and
 * the BaseNextKeyListPojo mapper. parse walks the object's keys and sends each to parseField.
 * parseField builds series_list and tab_list element by element through the nested item mappers
 * and passes every other key to the parent mapper. serialize writes the two lists first, then has
 * the parent mapper add its fields inside the same object.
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

public final class AppraisalSeriesBean$$JsonObjectMapper extends JsonMapper<AppraisalSeriesBean> {
  /**
   * Looked up once and shared by every call. It parses and writes the fields this bean inherits.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  private static final JsonMapper<AppraisalSeriesBean.SeriesItemBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALSERIESBEAN_SERIESITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalSeriesBean.SeriesItemBean.class);
  private static final JsonMapper<AppraisalSeriesBean.SeriesTabListBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALSERIESBEAN_SERIESTABLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalSeriesBean.SeriesTabListBean.class);

  @Override
  public AppraisalSeriesBean parse(JsonParser jsonParser) throws IOException {
    AppraisalSeriesBean instance = new AppraisalSeriesBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(AppraisalSeriesBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("series_list".equals(fieldName)) {
      // Only a JSON array fills the list. An empty array gives an empty list, while JSON null or a
      // scalar gives null, and a missing key leaves the field untouched.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalSeriesBean.SeriesItemBean> list = new ArrayList<AppraisalSeriesBean.SeriesItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed where the parser stands. A JSON null element makes the item
          // mapper return null, and that null is still added. The loop stops on END_ARRAY, so the
          // skipChildren call in parse then does nothing.
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALSERIESBEAN_SERIESITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("tab_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalSeriesBean.SeriesTabListBean> list = new ArrayList<AppraisalSeriesBean.SeriesTabListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Same pattern as series_list: a tab_list of [{...}, null] gives a two-element list
          // whose second entry is null.
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALSERIESBEAN_SERIESTABLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tabList = list;
      } else {
        instance.tabList = null;
      }
    } else {
      // Keys this class does not declare go to the parent mapper, which handles the inherited
      // fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AppraisalSeriesBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.list != null) {
      jsonGenerator.writeFieldName("series_list");
      jsonGenerator.writeStartArray();
      for (AppraisalSeriesBean.SeriesItemBean element : object.list) {
        // Null elements are dropped, so a list parsed from [null, {...}] is written back with only
        // one element.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALSERIESBEAN_SERIESITEMBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tabList != null) {
      jsonGenerator.writeFieldName("tab_list");
      jsonGenerator.writeStartArray();
      for (AppraisalSeriesBean.SeriesTabListBean element : object.tabList) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALSERIESBEAN_SERIESTABLISTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false stops the parent from opening an object of its own, so its fields are written
    // after the lists inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
