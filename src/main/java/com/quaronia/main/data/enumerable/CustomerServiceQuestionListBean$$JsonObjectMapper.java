/*
 * Reads and writes CustomerServiceQuestionListBean as JSON: the list key is handled here and every
 * other key is passed to the BaseNextKeyListPojo mapper, so inherited fields are parsed and
 * written by that parent mapper. List elements go one by one through the
 * CustomerServiceQuestionListItemBean mapper, and serialize writes the list first, then the
 * parent's fields inside the same object.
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

public final class CustomerServiceQuestionListBean$$JsonObjectMapper extends JsonMapper<CustomerServiceQuestionListBean> {
  /**
   * Mapper for the superclass, used both for keys this class does not own and for writing
   * inherited fields.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<CustomerServiceQuestionListItemBean> COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEQUESTIONLISTITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerServiceQuestionListItemBean.class);

  @Override 
  public CustomerServiceQuestionListBean parse(JsonParser jsonParser) throws IOException {
    CustomerServiceQuestionListBean instance = new CustomerServiceQuestionListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field drops nested values that no branch consumed, keeping the loop
    // on field boundaries.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(CustomerServiceQuestionListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A list value that is not an array, such as null or a single object, sets list to null
      // rather than an empty list; an empty array [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CustomerServiceQuestionListItemBean> list = new ArrayList<CustomerServiceQuestionListItemBean>();
        // Each step leaves the parser on an element's first token; an element that is not an
        // object, e.g. the null in [{...}, null], is added as a null entry because the item mapper
        // returns null for it.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CustomerServiceQuestionListItemBean listItem = COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEQUESTIONLISTITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(listItem);
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override 
  public void serialize(CustomerServiceQuestionListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CustomerServiceQuestionListItemBean element : object.list) {
        // Null entries are skipped, so a list of three with one null writes only two objects.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEQUESTIONLISTITEMBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false because the braces are already open here; the parent only adds its own fields to this
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
