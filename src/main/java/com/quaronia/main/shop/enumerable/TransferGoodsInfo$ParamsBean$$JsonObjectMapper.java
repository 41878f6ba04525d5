package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

/**
 * Maps ParamsBean. Unknown keys are ignored, and absent keys keep their defaults: null strings and
 * false flags.
 */
public final class TransferGoodsInfo$ParamsBean$$JsonObjectMapper extends JsonMapper<TransferGoodsInfo.ParamsBean> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public TransferGoodsInfo.ParamsBean parse(JsonParser jsonParser) throws IOException {
    TransferGoodsInfo.ParamsBean instance = new TransferGoodsInfo.ParamsBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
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
  public void parseField(TransferGoodsInfo.ParamsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("checked".equals(fieldName)) {
      // Flags go through YesNoConverter, so the JSON carries its yes/no form rather than a
      // boolean.
      instance.checked = yesNoConverter.parse(jsonParser);
    } else if ("is_special_size".equals(fieldName)) {
      instance.specialSize = yesNoConverter.parse(jsonParser);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.C0(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(TransferGoodsInfo.ParamsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Both flags are always written, even when false. The strings are written only when non-null.
    yesNoConverter.serialize(object.checked, "checked", true, jsonGenerator);
    yesNoConverter.serialize(object.specialSize, "is_special_size", true, jsonGenerator);
    if (object.size != null) {
      jsonGenerator.q1("size", object.size);
    }
    if (object.sizeId != null) {
      jsonGenerator.q1("size_id", object.sizeId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
