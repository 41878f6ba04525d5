/*
 * Maps one order tab: title, type, the default filter index and its list of filters. Each filter
 * is handed to the SubTabBean mapper held in a static field. The head mapper calls this parse once
 * per element of its list, and this mapper calls the SubTabBean mapper once per element of
 * filter_list, so each of the three mappers handles one level of the JSON. Keys other than these
 * four are skipped.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import java.util.ArrayList;
import java.util.List;

public final class CustomerServiceSelectOrderHeadConfig$TabBean$$JsonObjectMapper extends JsonMapper<CustomerServiceSelectOrderHeadConfig.TabBean> {
  private static final JsonMapper<CustomerServiceSelectOrderHeadConfig.SubTabBean> CUSTOMERSERVICESELECTORDERHEADCONFIG_SUBTABBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerServiceSelectOrderHeadConfig.SubTabBean.class);

  @Override
  public CustomerServiceSelectOrderHeadConfig.TabBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    CustomerServiceSelectOrderHeadConfig.TabBean instance = new CustomerServiceSelectOrderHeadConfig.TabBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null rather than an empty tab is why a non-object element in the head's list ends
    // up as a null entry.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomerServiceSelectOrderHeadConfig.TabBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("default_filter_index".equals(fieldName)) {
      // A value that cannot be read as an int becomes 0.
      instance.defaultFilterIndex = jsonParser.getValueAsInt();
    } else if ("filter_list".equals(fieldName)) {
      // Only a JSON array produces a list; a null or any other value sets filterList to null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<CustomerServiceSelectOrderHeadConfig.SubTabBean> collection = new ArrayList<CustomerServiceSelectOrderHeadConfig.SubTabBean>();
        // The loop stops on the array's closing bracket, so the skipChildren call in parse has
        // nothing left to skip for this key.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(CUSTOMERSERVICESELECTORDERHEADCONFIG_SUBTABBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.filterList = collection;
      } else {
        instance.filterList = null;
      }
    }
  }

  @Override
  public void serialize(CustomerServiceSelectOrderHeadConfig.TabBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    // defaultFilterIndex is a primitive, so it is always written, as 0 when unset.
    jsonGenerator.writeNumberField("default_filter_index", object.defaultFilterIndex);
    final List<CustomerServiceSelectOrderHeadConfig.SubTabBean> lslocalfilterList = object.filterList;
    if (lslocalfilterList != null) {
      jsonGenerator.writeFieldName("filter_list");
      jsonGenerator.writeStartArray();
      for (CustomerServiceSelectOrderHeadConfig.SubTabBean element : lslocalfilterList) {
        // Null filters are dropped, so the written array can be shorter than filterList.
        if (element != null) {
          CUSTOMERSERVICESELECTORDERHEADCONFIG_SUBTABBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
