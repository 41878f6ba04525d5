/*
 * Converts OrderOutPendingCountData to and from JSON with the Jackson streaming API under
 * LoganSquare. parse walks the fields of one object and hands each to parseField, which reads
 * "peding_nums" into num and passes every other key to the BaseRespData mapper. serialize writes
 * num and then lets that mapper add its own keys into the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class OrderOutPendingCountData$$JsonObjectMapper extends JsonMapper<OrderOutPendingCountData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public OrderOutPendingCountData parse(JsonParser jsonParser) throws IOException {
    OrderOutPendingCountData instance = new OrderOutPendingCountData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When there is no current token, the next one is read first. Any value other than an object
    // is then skipped whole and yields null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the next nextToken lands
      // on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderOutPendingCountData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("peding_nums".equals(fieldName)) {
      instance.num = jsonParser.getIntValue();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OrderOutPendingCountData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("peding_nums", object.num);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
