/*
 * Reads and writes AddressConf. "hint" is handled here, and every other key is passed to the
 * BaseRespData mapper so the common response fields land on the same instance. serialize writes
 * hint when it is set, then lets the parent mapper write into the same open object by passing
 * false for writeStartAndEnd.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class AddressConf$$JsonObjectMapper extends JsonMapper<AddressConf> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public AddressConf parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    AddressConf instance = new AddressConf();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null instead of an instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested value the parent mapper did not consume, so the loop lands on the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AddressConf instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("hint".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or for an object or array value, so hint
      // stays null in those cases.
      instance.setHint(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AddressConf object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getHint() != null) {
      jsonGenerator.writeStringField("hint", object.getHint());
    }


    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
