/*
 * Reads and writes TimeLimitConfig: can_click through the yes/no converter, name as a string, and
 * the key list as a single TimeLimit object through its own shared mapper. parse drives the field
 * loop and hands each value to parseField. serialize always writes can_click, and writes name and
 * list only when they are non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean.TimeLimitConfig;
import com.quaronia.main.shop.enumerable.SkuBidInfo.TimeLimit;

import java.io.IOException;

public final class BidDetailConfigV3Bean$TimeLimitConfig$$JsonObjectMapper extends JsonMapper<TimeLimitConfig> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  /**
   * Shared TimeLimit mapper, looked up once when this class loads.
   */
  private static final JsonMapper<TimeLimit> TIME_LIMIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(TimeLimit.class);

  @Override
  public TimeLimitConfig parse(JsonParser jsonParser) throws IOException {
    TimeLimitConfig instance = new TimeLimitConfig();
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
  public void parseField(TimeLimitConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("can_click".equals(fieldName)) {
      instance.canClick = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // The value under list is parsed as one TimeLimit object. An array there makes the mapper
      // skip it and return null, and getDefaultTimeItem then gives null.
      instance.timeLimit = TIME_LIMIT__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TimeLimitConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always present in the output because canClick is a primitive.
    yesNoConverter.serialize(object.canClick, "can_click", true, jsonGenerator);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.timeLimit != null) {
      jsonGenerator.writeFieldName("list");
      TIME_LIMIT__JSONOBJECTMAPPER.serialize(object.timeLimit, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
