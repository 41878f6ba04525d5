/*
 * Reads and writes BatchBuyGoodsInfo.ShutdownInfo, using the keys desc and last_time. After all
 * fields are parsed, parse calls onJsonParseComplete, which turns last_time from a count of
 * seconds into an absolute time in milliseconds. serialize writes whatever value the object holds
 * at that point.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyGoodsInfo$ShutdownInfo$$JsonObjectMapper extends JsonMapper<BatchBuyGoodsInfo.ShutdownInfo> {
  @Override
  public BatchBuyGoodsInfo.ShutdownInfo parse(JsonParser jsonParser) throws IOException {
    BatchBuyGoodsInfo.ShutdownInfo instance = new BatchBuyGoodsInfo.ShutdownInfo();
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
    // This must run after the loop so that last_time has been read. For example, last_time 60 read
    // at time T becomes T + 60000. The early null return skips this call.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(BatchBuyGoodsInfo.ShutdownInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("last_time".equals(fieldName)) {
      // getValueAsLong gives 0 for an unreadable value, and the completion hook leaves 0
      // unchanged.
      instance.lastTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(BatchBuyGoodsInfo.ShutdownInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    // lastTime is written as currently held. After parsing, that is the absolute millisecond time,
    // not the seconds that were received.
    jsonGenerator.writeNumberField("last_time", object.lastTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
