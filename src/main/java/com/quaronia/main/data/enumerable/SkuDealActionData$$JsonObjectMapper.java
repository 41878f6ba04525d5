/*
 * Converts JSON objects to SkuDealActionData and back using Jackson streaming tokens. The nested
 * "goods_info", "tab_list" entries and "top" objects are handed to the LoganSquare mappers of
 * their own types. parse walks the top-level object key by key and passes each value to
 * parseField, which fills the matching field. serialize writes back only the fields that are
 * non-null. The nested mappers are looked up once when the class loads and are shared by every
 * call.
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

public final class SkuDealActionData$$JsonObjectMapper extends JsonMapper<SkuDealActionData> {
  /**
   * Nested objects are delegated to these mappers, so their key rules stay in their own classes
   * and are not repeated here.
   */
  private static final JsonMapper<SkuDealActionData.GoodsInfo> GOODS_INFO_MAPPER = LoganSquare.mapperFor(SkuDealActionData.GoodsInfo.class);
  private static final JsonMapper<SkuDealActionData.TabInfo> TAB_INFO_MAPPER = LoganSquare.mapperFor(SkuDealActionData.TabInfo.class);
  private static final JsonMapper<SkuDealActionData.TopLeftBean> TOP_LEFT_BEAN_MAPPER = LoganSquare.mapperFor(SkuDealActionData.TopLeftBean.class);

  @Override
  public SkuDealActionData parse(JsonParser jsonParser) throws IOException {
    SkuDealActionData instance = new SkuDealActionData();
    // A fresh parser has no current token yet, so it steps onto the first one. A nested call
    // already sits on its value and skips this step, which lets the same method serve both cases.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped as a whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is the token parseField expects to sit on.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren drops whatever part of an object or array value was not
      // consumed, including values under unknown keys. The loop then resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDealActionData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = GOODS_INFO_MAPPER.parse(jsonParser);
    } else if ("middle_list".equals(fieldName)) {
      // Only a real array builds a list. JSON null or any other value sets middleList to null,
      // while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // For elements that are not scalar text, such as nested objects, getValueAsString(null)
          // yields null, so the list can hold null entries.
          list.add(jsonParser.getValueAsString(null));
        }
        instance.middleList = list;
      } else {
        instance.middleList = null;
      }
    } else if ("tab_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDealActionData.TabInfo> list = new ArrayList<SkuDealActionData.TabInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element such as null comes back from the TabInfo mapper as null and is
          // still added.
          list.add(TAB_INFO_MAPPER.parse(jsonParser));
        }
        instance.tabInfoList = list;
      } else {
        instance.tabInfoList = null;
      }
    } else if ("top".equals(fieldName)) {
      instance.topLeftBean = TOP_LEFT_BEAN_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuDealActionData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      GOODS_INFO_MAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    // A null list omits the key entirely, and null elements are skipped, so ["a", null] is written
    // back as ["a"].
    List<String> lslist = object.middleList;
    if(lslist != null) {
      jsonGenerator.writeFieldName("middle_list");
      jsonGenerator.writeStartArray();

      for(String lstring : lslist) {
        if(lstring != null) jsonGenerator.writeString(lstring);
      }

      jsonGenerator.writeEndArray();
    }
    List<SkuDealActionData.TabInfo> lslist2 = object.tabInfoList;
    if(lslist2 != null) {
      jsonGenerator.writeFieldName("tab_list");
      jsonGenerator.writeStartArray();

      for(SkuDealActionData.TabInfo lstring : lslist2) {
        if(lstring != null) TAB_INFO_MAPPER.serialize(lstring, jsonGenerator, true);
      }

      jsonGenerator.writeEndArray();
    }
    if (object.topLeftBean != null) {
      jsonGenerator.writeFieldName("top");
      TOP_LEFT_BEAN_MAPPER.serialize(object.topLeftBean, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
