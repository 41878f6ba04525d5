/*
 * Maps a ResaleResponse to and from JSON as a streaming Jackson mapper. parse checks for an
 * opening object and then loops over its fields, handing each value to parseField. parseField
 * fills filter_list and list element by element through the shared FilterListBean and
 * ResaleInfoBean mappers, reads nextkey as text, and passes every other field name to the
 * BaseResponse mapper. serialize writes the same three keys, leaving out nulls, and then appends
 * the base fields inside the same object.
 */
package com.quaronia.main.shop.myniceresale.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.base.BaseResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResaleResponse$$JsonObjectMapper extends JsonMapper<ResaleResponse> {
  /**
   * These mappers are looked up once when the class loads and are shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<ResaleResponse.FilterListBean> COM_NICE_MAIN_SHOP_MYNICERESALE_BEAN_RESALERESPONSE_FILTERLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResaleResponse.FilterListBean.class);
  private static final JsonMapper<ResaleInfoBean> COM_NICE_MAIN_SHOP_MYNICERESALE_BEAN_RESALEINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResaleInfoBean.class);
  /**
   * Handles any field that this class does not name, so base response fields are still filled.
   */
  private static final JsonMapper<BaseResponse> parentObjectMapper = LoganSquare.mapperFor(BaseResponse.class);

  @Override
  public ResaleResponse parse(JsonParser jsonParser) throws IOException {
    ResaleResponse instance = new ResaleResponse();
    // A fresh parser has no current token yet, so it is advanced once. When parse is called for an
    // array element, the parser is already positioned and is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object, such as JSON null, a scalar or an array, returns null.
      // skipChildren steps past an array so the caller's stream stays aligned.
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, and nextToken moves onto its value. Afterwards
    // skipChildren skips a nested object or array that parseField left unread. It does nothing for
    // scalars and for values that were already consumed.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResaleResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filter_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ResaleResponse.FilterListBean> collection1 = new ArrayList<ResaleResponse.FilterListBean>();
        // A JSON null element parses to null and is still added, so [{…},null] gives a list of two
        // entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ResaleResponse.FilterListBean item1 = COM_NICE_MAIN_SHOP_MYNICERESALE_BEAN_RESALERESPONSE_FILTERLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setFilterList(collection1);
      } else {
        // A value that is not an array, including JSON null, clears the field instead of leaving
        // an empty list. The outer skipChildren then discards an object value.
        instance.setFilterList(null);
      }


    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ResaleInfoBean> collection2 = new ArrayList<ResaleInfoBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ResaleInfoBean item2 = COM_NICE_MAIN_SHOP_MYNICERESALE_BEAN_RESALEINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.setList(collection2);
      } else {
        instance.setList(null);
      }


    } else if ("nextkey".equals(fieldName)) {
      // getValueAsString(null) returns text for strings and numbers, and null for JSON null or a
      // nested object.
      instance.setNextkey(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResaleResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ResaleResponse.FilterListBean> lstFilterListBean = object.getFilterList();
    if (lstFilterListBean != null) {
      jsonGenerator.writeFieldName("filter_list");
      jsonGenerator.writeStartArray();
      // Null elements are dropped on output, so a parsed list of two entries with one null writes
      // back as one item.
      for (ResaleResponse.FilterListBean filterListBean : lstFilterListBean) {
        if (filterListBean != null) {
          COM_NICE_MAIN_SHOP_MYNICERESALE_BEAN_RESALERESPONSE_FILTERLISTBEAN__JSONOBJECTMAPPER.serialize(filterListBean, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<ResaleInfoBean> lstList = object.getList();
    if (lstList != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ResaleInfoBean list : lstList) {
        if (list != null) {
          COM_NICE_MAIN_SHOP_MYNICERESALE_BEAN_RESALEINFOBEAN__JSONOBJECTMAPPER.serialize(list, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getNextkey() != null) {
      jsonGenerator.writeStringField("nextkey", object.getNextkey());
    }
    // The base fields are written with writeStartAndEnd false, so they land inside this object
    // after nextkey instead of in a separate object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
