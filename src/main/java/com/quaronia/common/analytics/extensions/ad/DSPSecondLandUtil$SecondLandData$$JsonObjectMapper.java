/*
 * Converts between a JSON object and DSPSecondLandUtil.SecondLandData, reading "ret" as text and
 * delegating the nested "data" object to the Data mapper in both directions. parse loops over the
 * fields and routes each one through parseField. serialize omits null fields, so a response with
 * no "data" key round-trips without one.
 */
package com.quaronia.common.analytics.extensions.ad;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DSPSecondLandUtil$SecondLandData$$JsonObjectMapper extends JsonMapper<DSPSecondLandUtil.SecondLandData> {
  /**
   * The Data mapper is looked up once, when the class loads, and is then shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<DSPSecondLandUtil.Data> DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(DSPSecondLandUtil.Data.class);

  @Override
  public DSPSecondLandUtil.SecondLandData parse(JsonParser jsonParser) throws IOException {
    DSPSecondLandUtil.SecondLandData instance = new DSPSecondLandUtil.SecondLandData();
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
  public void parseField(DSPSecondLandUtil.SecondLandData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The parser is on the value's first token here, so the Data mapper consumes the whole
      // nested object. If "data" holds something other than an object, it returns null and data
      // stays null.
      instance.data = DATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("ret".equals(fieldName)) {
      instance.ret = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DSPSecondLandUtil.SecondLandData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // Passing true makes the nested mapper write its own braces, which gives "data":{...} after
      // the field name.
      DATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.ret != null) {
      jsonGenerator.writeStringField("ret", object.ret);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
