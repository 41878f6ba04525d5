/*
 * Reads and writes CustomerServiceSelectOrderData as JSON: button_check_tip, button_uncheck_tip,
 * tip, list and title are handled here and any other key goes to the BaseNextKeyListPojo mapper.
 * Each list element is an order entry parsed and written by the CustomerServiceOrderItemData
 * mapper, which in turn uses the GoodInfo mapper for its nested goods. serialize writes this
 * class's fields first and then the parent's, inside one object.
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

public final class CustomerServiceSelectOrderData$$JsonObjectMapper extends JsonMapper<CustomerServiceSelectOrderData> {
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  /**
   * Order entry mapper, looked up once at class load and shared by parse and serialize.
   */
  private static final JsonMapper<CustomerServiceOrderItemData> COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEORDERITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerServiceOrderItemData.class);

  @Override 
  public CustomerServiceSelectOrderData parse(JsonParser jsonParser) throws IOException {
    CustomerServiceSelectOrderData instance = new CustomerServiceSelectOrderData();
    // Reads the first token when parse is called on a parser that has not started.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      // parseField leaves the parser on the last token it used; the following skipChildren passes
      // over any nested object or array it did not read.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(CustomerServiceSelectOrderData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button_check_tip".equals(fieldName)) {
      instance.buttonCheckTip = jsonParser.getValueAsString(null);
    } else if ("button_uncheck_tip".equals(fieldName)) {
      // The JSON key spells uncheck in lower case while the field is buttonUnCheckTip.
      instance.buttonUnCheckTip = jsonParser.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      // The tip key fills emptyTips.
      instance.emptyTips = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A non-array value sets list to null; an array of two order objects gives a list of two
      // entries, each with isChecked false since JSON has no key for it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CustomerServiceOrderItemData> list = new ArrayList<CustomerServiceOrderItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The order mapper returns null for an element that is not an object, and that null is
          // still added.
          CustomerServiceOrderItemData listItem = COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEORDERITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(listItem);
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override 
  public void serialize(CustomerServiceSelectOrderData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.buttonCheckTip != null) {
      jsonGenerator.writeStringField("button_check_tip", object.buttonCheckTip);
    }
    if (object.buttonUnCheckTip != null) {
      jsonGenerator.writeStringField("button_uncheck_tip", object.buttonUnCheckTip);
    }
    if (object.emptyTips != null) {
      // emptyTips goes back out under tip, the key it was read from.
      jsonGenerator.writeStringField("tip", object.emptyTips);
    }
    if (object.list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CustomerServiceOrderItemData element : object.list) {
        // Null order entries are left out of the written array.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_CUSTOMERSERVICEORDERITEMDATA__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // The parent mapper adds inherited fields without its own braces because this method opened
    // them.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
