package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

/**
 * Only link is handled here. Every other key goes to the BaseRespData mapper, so the shared
 * response fields still get filled.
 */
public final class BatchSellNowResult$$JsonObjectMapper extends JsonMapper<BatchSellNowResult> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public BatchSellNowResult parse(JsonParser jsonParser) throws IOException {
    BatchSellNowResult instance = new BatchSellNowResult();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value, a JSON null included, yields null rather than a BatchSellNowResult.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(BatchSellNowResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.C0(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BatchSellNowResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.link != null) {
      jsonGenerator.q1("link", object.link);
    }
    // With false, the parent writes its fields into this object rather than opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
