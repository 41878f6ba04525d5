/*
 * Maps a ServiceInfoBean, an object that holds a title and a list of ServiceInfoListBean entries.
 * parse checks for an opening object and lets parseField fill title directly. parseField builds
 * list by passing each array element to the nested mapper held in a static field. serialize writes
 * list then title and leaves out null references, so an empty list still produces "list": [] while
 * a null list drops the key.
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

public final class CustomerServiceHeadConfig$ServiceInfoBean$$JsonObjectMapper extends JsonMapper<CustomerServiceHeadConfig.ServiceInfoBean> {
    /**
     * Resolved once when the class loads and used for every element of list.
     */
    private static final JsonMapper<CustomerServiceHeadConfig.ServiceInfoListBean> COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEHEADCONFIG_SERVICEINFOLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerServiceHeadConfig.ServiceInfoListBean.class);

  @Override
  public CustomerServiceHeadConfig.ServiceInfoBean parse(JsonParser jsonParser) throws IOException {
    CustomerServiceHeadConfig.ServiceInfoBean instance = new CustomerServiceHeadConfig.ServiceInfoBean();
    // Only a parser that has not been read yet is advanced. A call from the top-level mapper for
    // service_info arrives already on the value's token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A service_info that is not an object, such as null, comes back as null, so the parent's
    // serviceInfo becomes null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the value so parseField can check whether it is an array or a scalar.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes an unread nested value so unknown keys with object or array values do not break
      // the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomerServiceHeadConfig.ServiceInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // An array token is required. Anything else, including JSON null, sets list to null instead
      // of keeping a previous value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CustomerServiceHeadConfig.ServiceInfoListBean> collection1 = new ArrayList<CustomerServiceHeadConfig.ServiceInfoListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element is stored as a null entry, because the nested parse returns null
          // for it.
          collection1.add(COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEHEADCONFIG_SERVICEINFOLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CustomerServiceHeadConfig.ServiceInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CustomerServiceHeadConfig.ServiceInfoListBean> llist = object.list;
    if (llist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CustomerServiceHeadConfig.ServiceInfoListBean _item : llist) {
        // Null entries are skipped when writing, so a list of three items with one null is written
        // as two objects.
        if (_item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEHEADCONFIG_SERVICEINFOLISTBEAN__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String ltitle = object.title;
    if (ltitle != null) {
      jsonGenerator.writeStringField("title", ltitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
