package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

/**
 * Maps SkuDetail.RelatedShowType: three strings plus the choose flag.
 */
public final class SkuDetail$RelatedShowType$$JsonObjectMapper extends JsonMapper<SkuDetail.RelatedShowType> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public SkuDetail.RelatedShowType parse(JsonParser jsonParser) throws IOException {
    SkuDetail.RelatedShowType instance = new SkuDetail.RelatedShowType();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object yields null.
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
  public void parseField(SkuDetail.RelatedShowType instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are skipped and leave their fields untouched.
    if ("category".equals(fieldName)) {
      instance.category = jsonParser.C0(null);
    } else if ("choose".equals(fieldName)) {
      // The converter result is unboxed, so a null from it would throw NullPointerException.
      instance.choose = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.C0(null);
    } else if ("topic".equals(fieldName)) {
      instance.topic = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SkuDetail.RelatedShowType object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    if (object.category != null) {
      jsonGenerator.q1("category", object.category);
    }

    // choose is primitive and always written, between category and text. The strings appear only
    // when non-null.
    yesNoConverter.serialize(object.choose, "choose", true, jsonGenerator);
    if (object.text != null) {
      jsonGenerator.q1("text", object.text);
    }

    if (object.topic != null) {
      jsonGenerator.q1("topic", object.topic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
