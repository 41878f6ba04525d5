package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

/**
 * Maps AddressConf. Every key except "hint" is forwarded to the BaseRespData mapper, both when
 * parsing and when writing.
 */
public final class AddressConf$$JsonObjectMapper extends JsonMapper<AddressConf> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public AddressConf parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    AddressConf instance = new AddressConf();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input yields null rather than an empty instance.
    if (jsonParser.Q() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(AddressConf instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("hint".equals(fieldName)) {
      instance.setHint(jsonParser.C0(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AddressConf object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    if (object.getHint() != null) {
      jsonGenerator.q1("hint", object.getHint());
    }


    // Passing false keeps the parent's fields inside this same object, after "hint".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
