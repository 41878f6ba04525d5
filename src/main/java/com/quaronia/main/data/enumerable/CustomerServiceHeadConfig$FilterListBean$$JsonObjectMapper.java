/*
 * Maps a FilterListBean between JSON and the model. The key "name" fills the title field, and
 * "select" is read and written through a YesNoConverter rather than as a plain boolean. parse
 * walks one object in the same way as the other mappers in this package, and serialize writes id,
 * select and name.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class CustomerServiceHeadConfig$FilterListBean$$JsonObjectMapper extends JsonMapper<CustomerServiceHeadConfig.FilterListBean> {
  /**
   * A single converter instance handles both reading and writing of select.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public CustomerServiceHeadConfig.FilterListBean parse(JsonParser jsonParser) throws IOException {
    CustomerServiceHeadConfig.FilterListBean instance = new CustomerServiceHeadConfig.FilterListBean();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomerServiceHeadConfig.FilterListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("select".equals(fieldName)) {
      // The converter returns a boxed value, which is unboxed into the primitive select field.
      instance.select = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      // The JSON key is "name", but the value is stored in title, which matches the model's
      // annotation.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CustomerServiceHeadConfig.FilterListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lid = object.id;
    if (lid != null) {
      jsonGenerator.writeStringField("id", lid);
    }
    // Runs on every call, even when select is false, because a boolean field has no null state.
    // The key name is passed to the converter.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.select, "select", true, jsonGenerator);
    String ltitle = object.title;
    if (ltitle != null) {
      // Written under "name" to mirror parseField, so a round trip keeps title.
      jsonGenerator.writeStringField("name", ltitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
