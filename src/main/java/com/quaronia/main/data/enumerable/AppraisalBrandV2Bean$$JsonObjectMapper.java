/*
 * Converts AppraisalBrandV2Bean to and from JSON through LoganSquare's Jackson streaming API.
 * parse walks the object's keys and hands each value to parseField, which reads only "tab_list"
 * and passes each array element to the shared TabListBean mapper. serialize writes the same key
 * back through that mapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class AppraisalBrandV2Bean$$JsonObjectMapper extends JsonMapper<AppraisalBrandV2Bean> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call, so each tab
   * entry goes through the same TabListBean mapping in both directions.
   */
  private static final JsonMapper<AppraisalBrandV2Bean.TabListBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALBRANDV2BEAN_TABLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalBrandV2Bean.TabListBean.class);

  @Override
  public AppraisalBrandV2Bean parse(JsonParser jsonParser) throws IOException {
    AppraisalBrandV2Bean instance = new AppraisalBrandV2Bean();
    // A parser that has not been advanced yet has no current token, so one nextToken moves it onto
    // the opening brace; a parser already placed by an outer mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a string, is skipped and gives null
    // rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested object or array that parseField did not consume, such as an
      // unknown key whose value is an object, so the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalBrandV2Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tab_list".equals(fieldName)) {
      // Any non-array value, JSON null included, sets tabList to null. A non-object element comes
      // back from the nested parse as null and is still added, so [{...}, null] gives a list of
      // two with a null second entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalBrandV2Bean.TabListBean> collection1 = new ArrayList<AppraisalBrandV2Bean.TabListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppraisalBrandV2Bean.TabListBean item1 = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALBRANDV2BEAN_TABLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.tabList = collection1;
      } else {
        instance.tabList = null;
      }
    }
  }

  @Override
  public void serialize(AppraisalBrandV2Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the caller owns the braces, so the key can be written into an
    // enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<AppraisalBrandV2Bean.TabListBean> lslocaltabList = object.tabList;
    // A null tabList leaves the key out entirely. Null entries are skipped, so a list of three
    // with one null writes an array of two objects.
    if (lslocaltabList != null) {
      jsonGenerator.writeFieldName("tab_list");
      jsonGenerator.writeStartArray();
      for (AppraisalBrandV2Bean.TabListBean element1 : lslocaltabList) {
        if (element1 != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALBRANDV2BEAN_TABLISTBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
