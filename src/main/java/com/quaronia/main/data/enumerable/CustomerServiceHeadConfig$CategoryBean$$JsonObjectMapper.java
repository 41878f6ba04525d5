/*
 * Reads and writes one CategoryBean, an object with title, type and a filter_list array. parse
 * uses the same token walk as the top-level config mapper: it requires an opening object, sends
 * each key to parseField, then skips whatever that left unread. Each filter_list element goes
 * through the FilterListBean mapper held in a static field. serialize writes filter_list, title
 * and type in that order and leaves out any that are null.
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

public final class CustomerServiceHeadConfig$CategoryBean$$JsonObjectMapper extends JsonMapper<CustomerServiceHeadConfig.CategoryBean> {
    /**
     * Looked up once and shared by every parse and serialize call in this class.
     */
    private static final JsonMapper<CustomerServiceHeadConfig.FilterListBean> COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEHEADCONFIG_FILTERLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerServiceHeadConfig.FilterListBean.class);

  @Override
  public CustomerServiceHeadConfig.CategoryBean parse(JsonParser jsonParser) throws IOException {
    CustomerServiceHeadConfig.CategoryBean instance = new CustomerServiceHeadConfig.CategoryBean();
    // Moves a fresh parser onto its first token. A nested call from the category array is already
    // on the element's token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as null inside category, returns null to the caller, which stores
    // it in the list as is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread object or array value so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomerServiceHeadConfig.CategoryBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filter_list".equals(fieldName)) {
      // Only an array token builds a list, so JSON null or a scalar sets filterList to null. An
      // empty array gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CustomerServiceHeadConfig.FilterListBean> collection1 = new ArrayList<CustomerServiceHeadConfig.FilterListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each call returns with the parser on the element's last token, so the nextToken in the
          // loop condition reaches the next element or the closing bracket.
          collection1.add(COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEHEADCONFIG_FILTERLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.filterList = collection1;
      } else {
        instance.filterList = null;
      }
    } else if ("title".equals(fieldName)) {
      // getValueAsString(null) turns numbers into text and gives null for JSON null or a
      // container.
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CustomerServiceHeadConfig.CategoryBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CustomerServiceHeadConfig.FilterListBean> lfilterList = object.filterList;
    if (lfilterList != null) {
      jsonGenerator.writeFieldName("filter_list");
      jsonGenerator.writeStartArray();
      for (CustomerServiceHeadConfig.FilterListBean _item : lfilterList) {
        // Null entries are left out, so the written array can be shorter than the list.
        if (_item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEHEADCONFIG_FILTERLISTBEAN__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String ltitle = object.title;
    if (ltitle != null) {
      jsonGenerator.writeStringField("title", ltitle);
    }
    String ltype = object.type;
    if (ltype != null) {
      jsonGenerator.writeStringField("type", ltype);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
