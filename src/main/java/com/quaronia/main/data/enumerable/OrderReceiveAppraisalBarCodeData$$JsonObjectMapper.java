/*
 * Converts OrderReceiveAppraisalBarCodeData to and from JSON. parse walks one object's fields, and
 * parseField stores "bar_code" as a string and passes every other key to the BaseRespData mapper.
 * serialize writes bar_code when it is not null, then lets that mapper add its keys to the same
 * object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class OrderReceiveAppraisalBarCodeData$$JsonObjectMapper extends JsonMapper<OrderReceiveAppraisalBarCodeData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public OrderReceiveAppraisalBarCodeData parse(JsonParser jsonParser) throws IOException {
    OrderReceiveAppraisalBarCodeData instance = new OrderReceiveAppraisalBarCodeData();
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
  public void parseField(OrderReceiveAppraisalBarCodeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bar_code".equals(fieldName)) {
      // A JSON null, object or array leaves barCode null, and a number such as 123 is kept as the
      // text "123".
      instance.barCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OrderReceiveAppraisalBarCodeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.barCode != null) {
      jsonGenerator.writeStringField("bar_code", object.barCode);
    }
    // Passing false stops the parent from opening or closing braces, since this method writes them
    // itself when writeStartAndEnd is true.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
