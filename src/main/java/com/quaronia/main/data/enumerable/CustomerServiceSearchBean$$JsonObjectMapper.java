/*
 * Reads and writes CustomerServiceSearchBean as JSON, handling hint, list and tips itself and
 * passing any other key to the BaseNextKeyListPojo mapper. The hint key is stored in the
 * emptyContent field, so the Java name and the JSON name differ. List elements are parsed and
 * written by the question item mapper, and serialize appends the parent's fields inside the same
 * object after its own.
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

public final class CustomerServiceSearchBean$$JsonObjectMapper extends JsonMapper<CustomerServiceSearchBean> {
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<CustomerServiceQuestionListItemBean> COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEQUESTIONLISTITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerServiceQuestionListItemBean.class);

  @Override 
  public CustomerServiceSearchBean parse(JsonParser jsonParser) throws IOException {
    CustomerServiceSearchBean instance = new CustomerServiceSearchBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a top-level JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread so the next pass starts on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(CustomerServiceSearchBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hint".equals(fieldName)) {
      // hint maps to emptyContent; a JSON null, object or array here leaves emptyContent null.
      instance.emptyContent = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // Anything other than an array sets list to null, so a missing key and "list":null both
      // leave list null, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CustomerServiceQuestionListItemBean> list = new ArrayList<CustomerServiceQuestionListItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CustomerServiceQuestionListItemBean listItem = COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEQUESTIONLISTITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(listItem);
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else {
      // Any other key is offered to the parent mapper for the inherited fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override 
  public void serialize(CustomerServiceSearchBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.emptyContent != null) {
      // Written back under hint, the key parse reads it from.
      jsonGenerator.writeStringField("hint", object.emptyContent);
    }
    if (object.list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CustomerServiceQuestionListItemBean element : object.list) {
        // Null entries are dropped from the output array.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEQUESTIONLISTITEMBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    // Parent fields are written after tips into the already open object, hence false.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
