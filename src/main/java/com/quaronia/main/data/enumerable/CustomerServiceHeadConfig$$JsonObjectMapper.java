/*
 * Converts a CustomerServiceHeadConfig to and from JSON through LoganSquare on top of Jackson's
 * streaming parser and generator. parse makes sure the current token opens an object, then passes
 * each field's value token to parseField. parseField fills title and category_index directly and
 * hands service_info and each category element to the nested mappers held in static fields.
 * serialize writes the same four keys back and leaves out null references, so the key strings in
 * both methods must match each other and the @JsonField names on the model.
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

public final class CustomerServiceHeadConfig$$JsonObjectMapper extends JsonMapper<CustomerServiceHeadConfig> {
    /**
     * Both nested mappers are looked up once, when the class loads, and then reused for every
     * service_info value and every category element.
     */
    private static final JsonMapper<CustomerServiceHeadConfig.ServiceInfoBean> COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEHEADCONFIG_SERVICEINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerServiceHeadConfig.ServiceInfoBean.class);
    private static final JsonMapper<CustomerServiceHeadConfig.CategoryBean> COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEHEADCONFIG_CATEGORYBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerServiceHeadConfig.CategoryBean.class);

  @Override
  public CustomerServiceHeadConfig parse(JsonParser jsonParser) throws IOException {
    CustomerServiceHeadConfig instance = new CustomerServiceHeadConfig();
    // A parser that has not been read yet has no current token, so it is moved forward once. A
    // nested call arrives with the parser already on the value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, for example JSON null or a string, is skipped and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, because parseField expects to see the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past an object or array value that parseField ignored, for example an unknown key,
      // so the loop starts again at the next field name. It does nothing after a scalar or after a
      // value that was read to its closing token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomerServiceHeadConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category".equals(fieldName)) {
      // Only a real array is read, and any other token leaves category null. A non-object element
      // such as null makes the nested parse return null, which is added as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CustomerServiceHeadConfig.CategoryBean> collection1 = new ArrayList<CustomerServiceHeadConfig.CategoryBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEHEADCONFIG_CATEGORYBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.category = collection1;
      } else {
        instance.category = null;
      }
    } else if ("category_index".equals(fieldName)) {
      // Jackson coerces the value here, so "7" becomes 7 and null or non-numeric text becomes 0.
      instance.categoryIndex = jsonParser.getValueAsInt();
    } else if ("service_info".equals(fieldName)) {
      instance.serviceInfo = COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEHEADCONFIG_SERVICEINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CustomerServiceHeadConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When this is false, only the fields are written and the caller must open and close the
    // surrounding object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CustomerServiceHeadConfig.CategoryBean> lcategory = object.category;
    if (lcategory != null) {
      jsonGenerator.writeFieldName("category");
      jsonGenerator.writeStartArray();
      for (CustomerServiceHeadConfig.CategoryBean _item : lcategory) {
        // Null elements are dropped instead of being written as JSON null, so [a, null, b] is
        // written as a two-element array.
        if (_item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEHEADCONFIG_CATEGORYBEAN__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Always written, even when it is 0, because a primitive int has no null state to skip.
    jsonGenerator.writeNumberField("category_index", object.categoryIndex);
    if (object.serviceInfo != null) {
      jsonGenerator.writeFieldName("service_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEHEADCONFIG_SERVICEINFOBEAN__JSONOBJECTMAPPER.serialize(object.serviceInfo, jsonGenerator, true);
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
