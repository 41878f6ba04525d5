/*
 * Reads and writes one tab entry of AppraisalBrandV2Bean as a JSON object. parse loops over the
 * keys and calls parseField for each value. parseField fills four string fields directly and
 * builds the "list" array through the BrandItemBean mapper that belongs to AppraisalBrandBean.
 * serialize emits the same five keys in a fixed order and leaves out any that are null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class AppraisalBrandV2Bean$TabListBean$$JsonObjectMapper extends JsonMapper<AppraisalBrandV2Bean.TabListBean> {
  /**
   * Resolved once at class load. Items of "list" reuse the brand item mapping of
   * AppraisalBrandBean, so a change to that type's keys also changes this array.
   */
  private static final JsonMapper<AppraisalBrandBean.BrandItemBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALBRANDBEAN_BRANDITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalBrandBean.BrandItemBean.class);

  @Override
  public AppraisalBrandV2Bean.TabListBean parse(JsonParser jsonParser) throws IOException {
    AppraisalBrandV2Bean.TabListBean instance = new AppraisalBrandV2Bean.TabListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and returns null, which the outer tab_list loop then stores as
    // a null element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed because getValueAsString does not consume a nested object or array. Skipping keeps
      // the loop aligned on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalBrandV2Bean.TabListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively. A key that matches no branch is ignored.
    if ("index_icon".equals(fieldName)) {
      // getValueAsString(null) returns string text as it is and the text form of a number or
      // boolean. It returns null for JSON null, objects and arrays, so "index_icon": 5 becomes
      // "5".
      instance.indexIcon = jsonParser.getValueAsString(null);
    } else if ("index_title".equals(fieldName)) {
      instance.indexTitle = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A non-array value resets list to null, while an empty array [] gives an empty ArrayList,
      // not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalBrandBean.BrandItemBean> collection1 = new ArrayList<AppraisalBrandBean.BrandItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppraisalBrandBean.BrandItemBean item1 = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALBRANDBEAN_BRANDITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalBrandV2Bean.TabListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is omitted rather than written as JSON null, so an entry with only title set
    // serializes to an object holding just "title".
    if (object.indexIcon != null) {
      jsonGenerator.writeStringField("index_icon", object.indexIcon);
    }
    if (object.indexTitle != null) {
      jsonGenerator.writeStringField("index_title", object.indexTitle);
    }
    java.util.List<AppraisalBrandBean.BrandItemBean> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      // Null items are dropped, so the written array can be shorter than the list.
      for (AppraisalBrandBean.BrandItemBean element1 : lslocallist) {
        if (element1 != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALBRANDBEAN_BRANDITEMBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
