/*
 * Maps one filter entry, the innermost level of the order-picker JSON, with only title and type.
 * The TabBean mapper calls parse once for each element of filter_list. isSelect is neither read
 * nor written here, so a parsed entry always starts unselected and a selection is lost in a JSON
 * round trip.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class CustomerServiceSelectOrderHeadConfig$SubTabBean$$JsonObjectMapper extends JsonMapper<CustomerServiceSelectOrderHeadConfig.SubTabBean> {

  @Override
  public CustomerServiceSelectOrderHeadConfig.SubTabBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    CustomerServiceSelectOrderHeadConfig.SubTabBean instance = new CustomerServiceSelectOrderHeadConfig.SubTabBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // This null is what the TabBean mapper stores for an array element that is not an object.
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested values under keys other than title and type are skipped here, so they cannot derail
      // the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomerServiceSelectOrderHeadConfig.SubTabBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CustomerServiceSelectOrderHeadConfig.SubTabBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out; an entry with neither value serializes as {}.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
