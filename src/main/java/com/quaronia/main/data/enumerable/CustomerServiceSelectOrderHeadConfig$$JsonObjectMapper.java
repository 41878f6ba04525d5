/*
 * Reads and writes the order-picker head: title, index and a list of tabs. Each tab is handed to
 * the TabBean mapper, which is looked up once and kept in a static field. For "list", that mapper
 * consumes the array elements one at a time, so the tabs keep their JSON order. serialize mirrors
 * this and writes each tab with writeStartAndEnd true, so every tab becomes its own object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import java.util.ArrayList;
import java.util.List;

public final class CustomerServiceSelectOrderHeadConfig$$JsonObjectMapper extends JsonMapper<CustomerServiceSelectOrderHeadConfig> {
  private static final JsonMapper<CustomerServiceSelectOrderHeadConfig.TabBean> CUSTOMERSERVICESELECTORDERHEADCONFIG_TABBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerServiceSelectOrderHeadConfig.TabBean.class);

  @Override
  public CustomerServiceSelectOrderHeadConfig parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    CustomerServiceSelectOrderHeadConfig instance = new CustomerServiceSelectOrderHeadConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(CustomerServiceSelectOrderHeadConfig instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      // A value that cannot be read as an int becomes 0.
      instance.index = jsonParser.getValueAsInt();
    } else if ("list".equals(fieldName)) {
      // Only a JSON array produces a list. A null, or any other value under "list", sets list to
      // null, so callers must handle null as well as an empty list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<CustomerServiceSelectOrderHeadConfig.TabBean> collection = new ArrayList<CustomerServiceSelectOrderHeadConfig.TabBean>();
        // An element that is not an object makes the TabBean mapper return null, and that null is
        // added as an entry, so [1, {…}] gives a two-entry list whose first entry is null.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(CUSTOMERSERVICESELECTORDERHEADCONFIG_TABBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(CustomerServiceSelectOrderHeadConfig object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // index is always written, as 0 when unset.
    jsonGenerator.writeNumberField("index", object.index);
    final List<CustomerServiceSelectOrderHeadConfig.TabBean> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CustomerServiceSelectOrderHeadConfig.TabBean element : lslocallist) {
        // Null entries are dropped, so a list read as [null, tab] is written back as [tab].
        if (element != null) {
          CUSTOMERSERVICESELECTORDERHEADCONFIG_TABBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
