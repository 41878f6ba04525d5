/*
 * Reads and writes a ServiceInfoListBean, whose three string fields cover, link and title use JSON
 * keys of the same names. It uses no nested mapper, so parse walks one flat object and ignores any
 * other key.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CustomerServiceHeadConfig$ServiceInfoListBean$$JsonObjectMapper extends JsonMapper<CustomerServiceHeadConfig.ServiceInfoListBean> {
  @Override
  public CustomerServiceHeadConfig.ServiceInfoListBean parse(JsonParser jsonParser) throws IOException {
    CustomerServiceHeadConfig.ServiceInfoListBean instance = new CustomerServiceHeadConfig.ServiceInfoListBean();
    // Advances only a parser that has not been read yet. Within the list array the parser is
    // already on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element gives null, which the calling mapper adds to the list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unknown key's object or array value so the next token read is a field name or the
      // end of the object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomerServiceHeadConfig.ServiceInfoListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      // Number values are coerced to text, and JSON null gives null.
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CustomerServiceHeadConfig.ServiceInfoListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lcover = object.cover;
    // Each string key is written only when its field is non-null, so a missing key and a null
    // value both read back as null.
    if (lcover != null) {
      jsonGenerator.writeStringField("cover", lcover);
    }
    String llink = object.link;
    if (llink != null) {
      jsonGenerator.writeStringField("link", llink);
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
